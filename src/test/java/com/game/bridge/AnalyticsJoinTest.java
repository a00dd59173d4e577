/*
 * Each test builds and sets up a fresh game activity and tears it down afterwards.
 * MobclickAgent.SENT is static and shared, holding each recorded call as a line of fields joined
 * by bars, so tests clear it before the calls they check. The first test shows events held back
 * until consent, the second checks the fields each tracking call carries, and the third checks
 * that channels and config values come through the program's readers.
 */
package com.game.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.yh.kxxfk.mi.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.base.common.util.PrefsStore;
import app.plugin.agreement.AgreementManager;

// The game's tracking calls, UnityGameActivity -> PayBridge -> the analytics agents (the Umeng stand-in records them)
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJoinTest {
    private App program;
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;

    @Before
    public void start() {
        // The cast needs the test application to be the program's App class.
        program = (App) RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /** The player agrees, as the consent screen records it, and the start's consent path runs. */
    private void consent() {
        AgreementManager.getInstance(program).saveConsent();
        // Idling the main looper runs anything askConsent posted there before the test goes on.
        program.askConsent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String sent(String prefix) {
        // Returns the first recorded call starting with the prefix, or null when none does.
        for (String call : MobclickAgent.SENT) {
            if (call.startsWith(prefix)) {
                return call;
            }
        }
        return null;
    }

    @Test
    public void agentsPreInitAtStartAndRunOnlyAfterConsent() {
        // The pre-init call is made during activity setup, before any consent; the whole list is
        // the failure message.
        assertTrue(MobclickAgent.SENT.toString(), sent("preInit") != null);
        MobclickAgent.SENT.clear();
        game.TJCustomEvent("level_clear");
        game.TJPay("6", "60", 5);
        game.reportBalance(1, 300);
        // A pause and resume without consent must record nothing either.
        controller.pause().resume();
        assertEquals("[]", MobclickAgent.SENT.toString());

        consent();
        game.TJCustomEvent("level_clear");
        controller.pause();
        assertTrue(MobclickAgent.SENT.toString(), sent("onEventObject|level_clear|") != null);
        assertEquals("onPause|" + UnityGameActivity.class.getName(), sent("onPause"));
    }

    @Test
    public void trackingCallsReachTheAgents() {
        consent();
        MobclickAgent.SENT.clear();
        game.setTjParameter("{\"ab\":\"b1\"}");
        game.setCommonParameter("s9");
        game.setSceneName("hall");
        game.setGameName("g1");
        game.TJCustomEvent("shop", "{\"tab\":\"2\"}");
        game.TJPay("6", "60", 5);
        game.TJPayCharge("CNY", 6, 1);
        game.TJProfileSignIn("u1", "wx");
        game.reportBalance(1, 300);
        game.setNodeInfo("boss");
        String shop = sent("onEventObject|shop|");
        assertTrue(shop, shop.contains("tab=2") && shop.contains("ab=b1"));
        assertTrue(shop, shop.contains("search_id=s9") && shop.contains("scene_name=hall") && shop.contains("game_name=g1"));
        // TJPay with 6, 60 and 5 is recorded with both amounts as doubles and 25 as the last
        // field; TJPayCharge with 6 and 1 records 6.0 twice and 1.
        assertEquals("pay|6.0|60.0|25", sent("pay|6.0|60.0|"));
        assertEquals("pay|6.0|6.0|1", sent("pay|6.0|6.0|"));
        // The provider comes before the user id, the reverse of the argument order.
        assertEquals("onProfileSignIn|wx|u1", sent("onProfileSignIn"));
        assertTrue(sent("onEventObject|reportBalance|").contains("balance=300"));
        assertEquals("boss", game.getAutoNodeInfo());
    }

    @Test
    public void channelsAndConfigComeFromTheProgramsReaders() {
        // the meta-data and preference keys are hidden strings, so "" here
        Bundle metaData = new Bundle();
        // Installed as application meta-data through the package manager shadow; both channel
        // getters return this one value.
        metaData.putString("", "store7");
        shadowOf(program.getPackageManager()).getInternalMutablePackageInfo(program.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("store7", game.getChannel());
        assertEquals("store7", game.getBuyChannel());
        // The config is a JSON object in PrefsStore, and getConfigValue returns the value under
        // the key asked for.
        PrefsStore.putString("", "{\"banner\":\"77\"}");
        assertEquals("77", game.getConfigValue("banner"));
    }
}
