/*
 * Tests the update dialog, launch-setting overrides and several bridge calls on UnityGameActivity,
 * with manifest meta-data chosen per test. Each test calls start itself so its meta-data is in
 * place before the activity is built. Teardown destroys the activity, then resets the published
 * server answers, the remote-config keys and the StartSettings values the tests change. These are
 * process-wide singletons and would otherwise leak into later tests.
 */
package com.game.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.server.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import ObvoLix.model.bridge.PayBridge;
import ObvoLix.model.common.common.bridge.StartSettings;
import ObvoLix.model.common.common.config.RemoteConfig;
import standin.LoopbackHttpServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndBridgeTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;

    /** Starts the game with these manifest meta-data (key, value, ...). */
    private void start(String... metaData) {
        Bundle bundle = new Bundle();
        // Values are read two at a time as key and value. A trailing key with no value is ignored,
        // so ("a", "1", "b") stores only a=1.
        for (int i = 0; i + 1 < metaData.length; i += 2) {
            bundle.putString(metaData[i], metaData[i + 1]);
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The meta-data is replaced on the package's application info before the activity is
        // built, so it is read during setup. Calling start() with no arguments installs an empty
        // bundle, which clears values left by an earlier test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = bundle;
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        // Every test must have called start, because controller is only set there.
        controller.pause().stop().destroy();
        GameServer.published.clear();
        for (String key : new String[]{"orientation", "forceUpdate", "videoLimit"}) {
            RemoteConfig.getInstance().put(key, "");
        }
        StartSettings holder = StartSettings.getInstance();
        holder.setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        holder.setForceUpdate(false);
    }

    private static void settle() throws Exception {
        PayBridge.getInstance().worker.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unchecked cast to whatever TextView type the caller expects. Used below with index 0 as the
     * status text, 1 as the button that starts the update, and 2 as the button that reads Exit on
     * forced updates.
     */
    private static <T extends TextView> T view(Dialog dialog, int index) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (T) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void updateDialogDownloadsFromTheAddressTheServerGave() throws Exception {
        LoopbackHttpServer files = new LoopbackHttpServer();
        try {
            files.files.put("/game.apk", new byte[]{1, 2, 3});
            // versionCode 99 is taken as newer than the installed build, so the dialog shows.
            // Without forceUpdate it can be cancelled, and its download address points at the
            // local server's three-byte file.
            GameServer.published.put("version", new JSONObject().put("versionCode", 99).put("source", "store").put("url", files.url("/game.apk")));
            start();
            game.getVerForNet();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(shadowOf(dialog).isCancelable());
            view(dialog, 1).performClick();
            // The downloaded file is expected in the cache directory under the name store0.apk.
            File apk = new File(game.getCacheDir(), "store0.apk");
            TextView text = view(ShadowDialog.getLatestDialog(), 0);
            // Polls up to 200 times with 25 ms sleeps, about five seconds, draining the looper
            // each round so progress text posted to the main thread is applied.
            for (int i = 0; i < 200 && !text.getText().toString().equals("Downloading 100%"); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(apk.toPath()));
            assertEquals("Downloading 100%", text.getText().toString());
        } finally {
            files.stop();
        }
    }

    @Test
    public void forcedUpdateFromTheLaunchSettingsCannotBeSkipped() throws Exception {
        GameServer.published.put("version", new JSONObject().put("versionCode", 99));
        // Meta-data forceUpdate=1 makes the update dialog non-cancelable with Exit as its third
        // view. The orientation meta-data makes the activity request landscape.
        start("forceUpdate", "1", "orientation", String.valueOf(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        game.getVerForNet();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Exit", view(dialog, 2).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        // Update closes the dialog, but its download shows in one that can't be cancelled and still offers only Exit
        view(dialog, 1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertTrue(progress.isShowing());
        assertFalse(shadowOf(progress).isCancelable());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view(progress, 0).getText().toString().isEmpty());
        assertEquals("Exit", view(progress, 2).getText().toString());
    }

    @Test
    public void rankDataGoesToTheGameServer() throws Exception {
        start();
        game.sumbitRankData("week", 120, 1, 10, 7);
        // The looper is idled before settle because work posted to the main thread has to run
        // before waiting on the worker. The action string keeps the method's own spelling,
        // sumbitRankData.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        JSONObject sent = GameServer.requests.get(GameServer.requests.size() - 1);
        assertEquals("sumbitRankData", sent.getString("action"));
        assertEquals(120, sent.getJSONObject("params").getInt("score"));
    }

    @Test
    public void openDbFailsOnTheHiddenSchemaAndIsLogged() {
        start();
        game.openDB();
        // The failure is caught and logged under tag PayBridge, and the activity keeps running
        // instead of finishing.
        assertTrue(ShadowLog.getLogsForTag("PayBridge").stream().anyMatch(log -> log.msg.contains("openDB failed")));
        assertFalse(game.isFinishing());
    }

    @Test
    public void adsOpenFromTheReachedLevelAndVideosToTheConfigLimit() {
        // The videoLimit meta-data of 5 is what getVideoLimitOpenNum returns. After finishing
        // level 3, the reward ad counts as open at level 3 but not at level 4, and an unopened ad
        // type is not open even at level 1.
        start("videoLimit", "5");
        game.openAd("reward");
        game.startLevel("2");
        game.finishLevel("3", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isAdBeOpenInLevel("reward", 3));
        assertFalse(game.isAdBeOpenInLevel("reward", 4));
        assertFalse(game.isAdBeOpenInLevel("other", 1));
        assertEquals(5, game.getVideoLimitOpenNum());
    }
}
