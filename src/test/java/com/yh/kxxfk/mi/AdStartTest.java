/*
 * Robolectric tests that start the app through its startup service and then check how the ad layer
 * joins in. Before each test, the flags on shared singletons are reset, the recorded AdCore calls
 * are cleared, StartupService.onInit runs, and the main looper is idled. After that, the consent
 * screen the start asked for is waiting as the next started activity. agree() must be called once
 * per test, because it takes that intent. The tests then look at SdkCore, ControlCore,
 * GlobalSetting and AdCore.calls before and after consent, and check the deep-link and
 * link-opening helpers.
 */
package com.yh.kxxfk.mi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.adcore.AdCore;
import com.game.bridge.UnityGameActivity;
import com.market.sdk.utils.AppGlobal;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.core.SdkContext;
import com.ralrovik.AgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;
import app.ads.control.control.core.ControlCore;
import app.pay.bridge.DeepLinkManager;
import app.startup.core.base.ad.app.StartupService;
import app.bootstrap.Services;
import app.utils.IntentLauncher;
import sdk.core.common.api.config.AgreementConfig;

/** The ad layer as the start joins it: the ad module's hooks, its init after consent, the control core, links. */
@RunWith(RobolectricTestRunner.class)
public class AdStartTest {
    App program;

    /**
     * Runs before every test in a fresh Application, but the singletons keep their state across
     * tests, so the reset lines must come before onInit.
     */
    @Before
    public void start() {
        program = (App) RuntimeEnvironment.getApplication();
        // singletons outlive the Application between tests
        app.startup.task.TaskManager.getInstance().initialized = false;
        // If startPending were left true by the game-screen test, the next test's checks on
        // ControlCore would start from that test's state.
        ControlCore control = ControlCore.getInstance();
        control.initialized = control.loaded = control.startPending = false;
        AgreementConfig.getConfig().agreementType = -1;
        // Makes the assertFalse on isAgreePrivacyStrategy in the first test depend only on consent
        // not yet given in this test.
        GlobalSetting.setAgreePrivacyStrategy(false);
        AdCore.calls.clear();
        // Idling the main looper lets the work that onInit posts run, which includes starting
        // AgreementActivity, the screen agree() expects.
        Services.get(StartupService.class).onInit(program);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the consent screen that the start asked for and agrees (its onCreate stops at hidden colours). */
    void agree() {
        // getNextStartedActivity removes the intent from the queue, so a second call to agree() in
        // the same test would find no consent screen.
        Intent next = shadowOf(program).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AgreementActivity> controller = Robolectric.buildActivity(AgreementActivity.class, next);
        // create is expected to throw, but controller.get() still returns the built activity, so
        // its onClick can be called directly.
        assertThrows(StringIndexOutOfBoundsException.class, controller::create);
        AgreementActivity consent = controller.get();
        View agree = new View(program);
        // Tag 2 is the agree choice; StartTest uses the same tag and sees the services init run.
        agree.setTag(2);
        consent.onClick(agree);
        // Runs whatever the agree click posted to the main looper before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adModuleFollowsTheActivitiesAndAfterConsentStartsTheSdks() throws Exception {
        // setup takes the activity through create, start and resume, and SdkCore is expected to
        // record it as the current activity from those callbacks.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, SdkCore.getInstance().getCurrentActivity());
        assertFalse(GlobalSetting.isAgreePrivacyStrategy());
        assertNotSame(program, SdkContext.getInstance().getContext());
        agree();
        // AppGlobal's context may be set only after the looper is idle, so this waits up to 5 s
        // (100 × 50 ms) before the assertSame below.
        for (int i = 0; i < 100 && AppGlobal.getContext() != program; i++) {
            Thread.sleep(50);
        }
        assertSame(program, AppGlobal.getContext());
        assertTrue(GlobalSetting.isAgreePrivacyStrategy());
        assertSame(program, SdkContext.getInstance().getContext());
    }

    @Test
    public void controlCoreKeepsTheGameScreenStartsAfterConsentAndItsAdsReachTheAdCore() {
        ActivityController<UnityGameActivity> screen = Robolectric.buildActivity(UnityGameActivity.class).setup();
        UnityGameActivity game = screen.get();
        ControlCore control = ControlCore.getInstance();
        assertSame(game, control.getTopActivity());
        // The game screen came up before consent, so the control core only marks its start as
        // pending, and AdCore has not yet been told to start.
        assertTrue(control.startPending);
        assertFalse(AdCore.calls.contains("start"));
        agree();
        assertTrue(control.isInitialized() && control.isInitMarked());
        assertTrue(AdCore.calls.contains("start"));
        // The banner request is keyed by the scene name, so setScene must come before showBanner
        // for the lookup on "level1" to find it.
        control.setScene("level1");
        control.showBanner();
        assertEquals(AdHost.TYPE_BANNER, SdkCore.getInstance().requests.get("level1").getAdType());
        // Destroys the game screen so it does not stay the control core's top activity.
        screen.destroy();
    }

    @Test
    public void deepLinkStatusReachesTheAdCoreAndALinkOpensInTheWebPage() {
        DeepLinkManager.getInstance().initialize(program, "campaign");
        DeepLinkManager.getInstance().reportStatus(true, "game://level/3");
        assertEquals("campaign", SdkCore.adInfo.customParam);
        assertTrue(SdkCore.adInfo.reports.contains("true game://level/3"));
        assertTrue(IntentLauncher.openUrl("game://level/3", true, 7));
        Intent opened = shadowOf(program).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The number passed to openUrl (7) must come back as an int extra of the web page intent;
        // the default 0 shows that the extra is missing.
        assertEquals(7, opened.getIntExtra("", 0));
    }
    @Test
    public void aLinkTwoAppsCanOpenGoesToTheAppOfItsHost() throws Exception {
        ShadowPackageManager apps = shadowOf(program.getPackageManager());
        // Two apps handle https VIEW links: com.any for every host, and com.shop only for the host
        // shop.test.
        for (String[] app : new String[][]{{"com.any", null}, {"com.shop", "shop.test"}}) {
            ComponentName page = new ComponentName(app[0], app[0] + ".Page");
            apps.addActivityIfNotPresent(page);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("https");
            if (app[1] != null) {
                filter.addDataAuthority(app[1], null);
            }
            apps.addIntentFilterForActivity(page, filter);
        }
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://shop.test/item"));
        // The link to shop.test matches both filters. The test expects startIntent to choose the
        // app whose filter names the host, and to set its package on the intent.
        assertTrue(IntentLauncher.startIntent(link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        assertEquals("com.shop", shadowOf(program).getNextStartedActivity().getPackage());
    }
}
