/*
 * Runs the control core through the app's startup on Robolectric and checks what reaches the ad
 * engine and the UI. Before each test the singletons' flags and engine call records are reset, and
 * the startup service's onInit runs with the main looper idled. After each test the engine params
 * and the core's listeners and reject handlers are cleared. Consent goes through agree(), which
 * opens the consent activity the startup started. Engine settings go through engineSettings(),
 * which sets params and then replays the application-create hook so the core reads them again.
 */
package app.ads.control;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adcore.AdCore;
import com.game.bridge.UnityGameActivity;
import com.ralrovik.AgreementActivity;
import com.umeng.analytics.MobclickAgent;
import com.yh.kxxfk.mi.App;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;
import app.ads.control.control.config.SdkSettings;
import app.ads.control.control.core.ControlCore;
import app.bootstrap.Services;
import app.lifecycle.sdk.ad.callback.ObvoLix.LifecycleService;
import app.startup.core.base.ad.app.StartupService;
import sdk.core.common.api.config.AgreementConfig;

/** The control core's splash, configs, page and engine settings, through the start and consent. */
@RunWith(RobolectricTestRunner.class)
public class ControlCoreTest {
    App program;
    ControlCore control;

    @Before
    public void start() {
        // Under this runner the application is the project's App class, so the cast holds.
        program = (App) RuntimeEnvironment.getApplication();
        // singletons outlive the Application between tests
        app.startup.task.TaskManager.getInstance().initialized = false;
        control = ControlCore.getInstance();
        // All three flags are cleared together so the core acts as if it was never started.
        control.initialized = control.loaded = control.startPending = false;
        AgreementConfig.getConfig().agreementType = -1;
        AdCore.calls.clear();
        // Idling after onInit runs whatever the startup posts to the main looper before the test
        // body begins.
        Services.get(StartupService.class).onInit(program);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void forgetSettings() {
        // Params and listener lists live on singletons, so they are emptied after each test.
        AdCore.params.clear();
        control.configListeners.clear();
        control.rejectHandlers.clear();
    }

    /** Agrees on the consent screen the start opened (its onCreate stops at hidden colours). */
    void agree() {
        // The next activity the startup started must be the consent screen.
        Intent next = shadowOf(program).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AgreementActivity> controller = Robolectric.buildActivity(AgreementActivity.class, next);
        // create() is expected to throw, so the onClick below runs on an activity whose onCreate
        // did not finish.
        assertThrows(StringIndexOutOfBoundsException.class, controller::create);
        View agree = new View(program);
        agree.setTag(2);
        controller.get().onClick(agree);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine is given settings, then the start's application hook asks it for its configs again. */
    void engineSettings(String... keysAndValues) {
        // Arguments come as key and value pairs, so i steps by two; an odd count would throw on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            control.setParam(keysAndValues[i], keysAndValues[i + 1]);
        }
        Services.get(LifecycleService.class).onApplicationCreate(program);
    }

    @Test
    public void splashShowsThroughTheEngineAfterConsent() {
        // The splash scene is set before consent; after agreeing, the engine was asked for
        // showSplash and the SDK request for "start" has the splash type.
        control.setScene("start");
        agree();
        assertTrue(AdCore.calls.contains("showSplash"));
        assertEquals(AdHost.TYPE_SPLASH, SdkCore.getInstance().requests.get("start").getAdType());
    }

    @Test
    public void waitingHoldersAreAnsweredThatTheEngineHasNoConfig() {
        ArrayList<String> answers = new ArrayList<>();
        control.addConfigListener((type, state) -> answers.add(type + " " + state));
        control.addRejectHandler(result -> answers.add("reject " + result));
        engineSettings();
        // With no settings, each listener state is answered EMPTY in this order, the reject
        // handler gets 0 between CACHED and READY, and no popup data exists.
        assertEquals(Arrays.asList("LOADED EMPTY", "CACHED EMPTY", "reject 0", "READY EMPTY"), answers);
        assertNull(control.getPopupData());
    }

    @Test
    public void startPageOpensThePrimaryPageOfTheDisplayConfig() {
        // A game activity is started first and destroyed at the end of the test.
        ActivityController<UnityGameActivity> screen = Robolectric.buildActivity(UnityGameActivity.class).setup();
        engineSettings("displayConfig", "http://127.0.0.1/page");
        control.startPage();
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page != null && page.isShowing());
        // The page's WebView is the first child of the dialog's content frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
        screen.destroy();
    }

    @Test
    public void reportSettingOfTheEngineTurnsOnTheUserInfoReport() {
        engineSettings("reportEnabled", "true");
        agree();
        // The recorded analytics calls are cleared right before each updateUserInfo, so only that
        // call's reports are checked.
        MobclickAgent.SENT.clear();
        control.updateUserInfo("player", "token", 0);
        assertTrue(MobclickAgent.SENT.toString().contains("onEventObject"));
        control.setParam("reportEnabled", "false");
        // Setting the param is followed by an explicit settings load so the new "false" value is
        // read.
        SdkSettings.getInstance().load();
        MobclickAgent.SENT.clear();
        control.updateUserInfo("player", "token", 0);
        assertFalse(MobclickAgent.SENT.toString().contains("onEventObject"));
    }
}
