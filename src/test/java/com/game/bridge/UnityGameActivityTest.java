/*
 * Drives UnityGameActivity through Robolectric and checks what it hands to the engine, to the
 * system and to the game server. The engine's static message list and the server's recorded
 * requests are cleared before each test, and published answers are cleared after it. These lists
 * are static and would otherwise carry over between tests. Calls that go through the bridge's
 * background worker are waited on with settle before their answers are read. Most checks look at
 * the last message the engine received.
 */
package com.game.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;

import com.game.server.GameServer;
import com.game.server.RealNameService;
import com.obnovia.social.SocialManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ObvoLix.model.bridge.PayBridge;
import ObvoLix.model.bridge.TaggedArgs;
import ObvoLix.model.common.common.config.RemoteConfig;
import app.ad.mimo.sdk.track.report.AdLogger;

@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;

    @Before
    public void start() {
        // These static lists outlive a test. Clearing them makes index 0 and the last message
        // refer to this test only.
        UnityPlayer.messages.clear();
        GameServer.requests.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        GameServer.published.clear();
        // Some tests destroy the activity themselves, so teardown only runs the lifecycle on one
        // that is still alive.
        if (!game.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Lets the game-server requests finish and the main thread deliver their answers. */
    private static void settle() throws Exception {
        // get() on an empty task blocks this thread until the worker has run it. The main looper
        // is then drained so that answers posted back from the worker are delivered.
        PayBridge.getInstance().worker.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UnityPlayer engine() {
        // The engine view is expected as the first child of the content frame, and the cast fails
        // if something else is placed there first.
        return (UnityPlayer) ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String lastMessage() {
        // Index 2 is the argument part of the message. This throws IndexOutOfBoundsException when
        // the engine received nothing.
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2];
    }

    @Test
    public void lifecycleJoinsEngineBridgeAndKeys() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, game.getRequestedOrientation());
        assertTrue(game.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED));
        // the keys come back 600 ms after the screen does
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Moving the main looper's clock forward 600 ms runs the delayed task that turns keys back
        // on. Pausing turns them off again at once.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(game.getKeyEnable());
        controller.pause();
        assertFalse(game.getKeyEnable());
        // a deep link that arrives later becomes the game's launch option
        controller.newIntent(new Intent(game, UnityGameActivity.class).putExtra("level", "3"));
        // The launch option is JSON built from the new intent's extras, so the extra level=3
        // appears as "level":"3".
        assertTrue(game.getLaunchOption().contains("\"level\":\"3\""));
        // a result posted for the game reaches the engine
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedArgs(28, "7"));
        // The check comes right after post, so the activity's subscriber must have forwarded the
        // value to the engine before post returned.
        assertEquals("7", lastMessage());
    }

    @Test
    public void keysStayOffWhenConfigSaysSo() {
        // RemoteConfig is a process-wide singleton. With "key" set to "0", the 600 ms re-enable
        // after resume leaves keys off. The finally block restores "" so other tests see the usual
        // behaviour.
        RemoteConfig.getInstance().put("key", "0");
        try {
            controller.pause().resume();
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            assertFalse(game.getKeyEnable());
        } finally {
            RemoteConfig.getInstance().put("key", "");
        }
    }

    @Test
    public void permissionsGoToTheSystem() {
        // Both permissions are passed as one comma-separated string. The second name reaches the
        // system without its leading space, which shows the activity trims each part after
        // splitting.
        game.requestPermissions("android.permission.CAMERA, android.permission.RECORD_AUDIO");
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.RECORD_AUDIO", asked[1]);
        assertFalse(game.grantedPermission("android.permission.CAMERA"));
        // A permission granted on the application's shadow is what grantedPermission reports
        // afterwards.
        shadowOf(game.getApplication()).grantPermissions("android.permission.CAMERA");
        assertTrue(game.grantedPermission("android.permission.CAMERA"));
        // a result with no permission listed still reaches the engine as JSON
        game.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals("{\"\":[]}", lastMessage());
    }

    @Test
    public void uuidIsKeptWhenTheGameScreenIsCreatedAgain() {
        // The second activity is a new instance, so the equal uuid must come from somewhere
        // outside the first activity object.
        String uuid = game.getUuid();
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
        assertEquals(uuid, game.getUuid());
    }

    @Test
    public void gameConfigComesFromTheServer() throws Exception {
        // The published answer is keyed by action name. Because requests were cleared in @Before,
        // the first recorded request must carry action gameConfig. After the answer the engine
        // receives "0" and getConfigValue returns the published "time".
        GameServer.published.put("gameConfig", new JSONObject().put("time", "5"));
        game.initGameConfig(5);
        settle();
        assertEquals("gameConfig", GameServer.requests.get(0).getString("action"));
        assertEquals("5", game.getConfigValue("time"));
        assertEquals("0", lastMessage());
        assertTrue(game.nativeGetConfigString().contains("\"time\":\"5\""));
    }

    @Test
    public void exitGoesThroughTheExitServiceThenEndsTheEngine() {
        assertTrue(game.isSupportExit());
        // openExitGame posts its dialog to the main thread, hence the idle. applicationExit then
        // both finishes the activity and marks the engine view destroyed.
        game.openExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        game.applicationExit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertTrue(engine().destroyed);
    }

    @Test
    public void pagesOpenInTheBrowserTheStoreOrTheGame() {
        game.openUrl("http://127.0.0.1/page");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1/page", started.getDataString());
        game.openMarket("com.example.game");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.game", shadowOf(game).getNextStartedActivity().getDataString());
        game.openInnerUrl("http://127.0.0.1/inner");
        game.openDialogWeb("http://127.0.0.1/notice", "0");
        shadowOf(Looper.getMainLooper()).idle();
        // The copy is taken now, so the two latest dialogs (the inner page and the dialog page)
        // can still be checked after the activity is destroyed.
        java.util.List<Dialog> pages = new java.util.ArrayList<>(PayBridge.getInstance().shownDialogs);
        assertTrue(pages.get(pages.size() - 2).isShowing() && pages.get(pages.size() - 1).isShowing());
        // An empty deep link returns 0, and the last ad report it leaves is "false " with a
        // trailing space.
        assertEquals(0, game.openDeepLink(""));
        java.util.List<String> reports = ad.agent.base.SdkCore.adInfo.reports;
        assertEquals("false ", reports.get(reports.size() - 1));
        // the screen's end closes every page the bridge showed over it
        controller.pause().stop().destroy();
        assertFalse(pages.get(pages.size() - 2).isShowing() || pages.get(pages.size() - 1).isShowing());
    }

    // A social page opens from the application's context, so in a new task: the app's page, else its store page.
    @Test
    public void socialPageOpensInANewTask() {
        SocialManager.getInstance().launchPage(3, "page", "com.example.game");
        // The start is recorded on the application's shadow rather than the activity's, which is
        // why it is read from there.
        Intent started = shadowOf(game.getApplication()).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void updateInfoReachesTheEngine() throws Exception {
        // a published version that is not newer than the installed one (0) shows no update dialog
        GameServer.published.put("version", new JSONObject().put("versionName", "1.0").put("versionCode", 0));
        game.getVerForNet();
        settle();
        // The engine message must equal the JSON returned by getUpdateInfo once org.json has
        // re-serialised it. getLatestDialog can be null when no dialog has been shown at all.
        assertEquals(new JSONObject(game.getUpdateInfo()).toString(), lastMessage());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }

    @Test
    public void realNameServiceAnswersNotVerified() throws Exception {
        game.certification("Name", "110101199003077777");
        settle();
        // The real-name service records the name and the id number joined by a comma. The engine
        // gets a message that starts with "1{" and ends with "0", and authState stays 0.
        assertEquals("Name,110101199003077777", RealNameService.requests.get(RealNameService.requests.size() - 1));
        assertTrue(lastMessage().startsWith("1{"));
        assertTrue(lastMessage().endsWith("0"));
        assertEquals(0, game.authState());
    }

    @Test
    public void openAuthGoesToThePlatformsRealNameStep() throws Exception {
        game.openAuth();
        // The answer arrives from another thread. The loop polls up to 1000 times with 10 ms
        // sleeps, about ten seconds, draining the main looper each time until a message appears.
        for (int i = 0; i < 1000 && UnityPlayer.messages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(lastMessage().contains("{\"code\":1,\"forceClose\""));
        assertEquals(0, game.authState());
    }

    @Test
    public void gameServerFeaturesAnswerThroughTheEngine() throws Exception {
        // Only cashMoney has a published answer. Both calls queue on the worker, so one settle
        // covers both. Request 0 is the cash request with coinSum 100. The cash reply is the
        // second-last engine message and the CD-key reply is the last.
        GameServer.published.put("cashMoney", new JSONObject());
        game.cashMoney(100, "app", "pkg", 0.5f, 1);
        game.useCDKey("ABC");
        settle();
        JSONObject sent = GameServer.requests.get(0).getJSONObject("params");
        assertEquals(100, sent.getInt("coinSum"));
        String[] cash = UnityPlayer.messages.get(UnityPlayer.messages.size() - 2);
        assertTrue(cash[2].endsWith("10050"));
        assertTrue(lastMessage().startsWith("-1ABC"));
    }

    @Test
    public void debugToolShowsAndSwitchesLogs() {
        game.showYXDebugDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button sets AdLogger.logLevel to 1000, and setLogFlag(false) then sets it
        // to 1.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, AdLogger.logLevel);
        game.setLogFlag(false);
        assertEquals(1, AdLogger.logLevel);
        // the hidden tap zone: top right; five taps look up the tool named in the config (none here) without failing
        android.view.ViewGroup content = game.findViewById(android.R.id.content);
        // The tap zone is the last child added to the content frame. performClick returns true
        // only when a click listener is attached, so each of the five taps must reach one.
        android.view.View zone = content.getChildAt(content.getChildCount() - 1);
        assertEquals(android.view.Gravity.TOP | android.view.Gravity.RIGHT, ((android.widget.FrameLayout.LayoutParams) zone.getLayoutParams()).gravity);
        for (int i = 0; i < 5; i++) {
            assertTrue(zone.performClick());
        }
    }
}
