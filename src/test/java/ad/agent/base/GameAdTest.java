/*
 * Drives the ad core through UnityGameActivity in the way the game engine would, reading what is
 * sent back from UnityPlayer.messages. start clears requests, creates the app module, builds the
 * activity, idles, then drops the startup messages; stop destroys the activity after each test.
 * Results arrive as comma-separated strings that begin with the position name, e.g.
 * "nowhere,0,3,1," for a failed open.
 */
package ad.agent.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.game.bridge.UnityGameActivity;
import com.unity3d.player.UnityPlayer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.sdk.agent.base.AdInfo;
import app.ad.base.core.util.AdIdProcessor;
import app.ad.base.core.util.AdConfigReader;
import app.ad.base.core.util.PrefsStore;
import app.ad.bridge.ModuleEntry;

/** The game asks for ads through UnityGameActivity; the engine hears of clicks and results. */
@RunWith(RobolectricTestRunner.class)
public class GameAdTest {
    ActivityController<UnityGameActivity> controller;
    UnityGameActivity game;

    @Before
    public void start() {
        SdkCore.getInstance().requests.clear();
        new ModuleEntry().onApplicationCreate(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
        // Startup messages are cleared only after a short idle, so lastMessage sees only what the
        // test itself causes.
        idle(10);
        UnityPlayer.messages.clear();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String lastMessage() {
        // Each message is an array whose third element is the text for the engine. This reads that
        // element from the newest message and throws if there are none.
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2];
    }

    @Test
    public void openedAdReportsClickThenSuccessToTheEngine() {
        // the position names the plugin routes by are hidden ("" at run time): "" is the splash
        game.openAd("");
        idle(10);
        ArrayList<View> ads = new ArrayList<>();
        game.getWindow().getDecorView().findViewsWithText(ads, "ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ads.get(0).performClick();
        // The click sends exactly one message to the engine before any result.
        assertEquals(1, UnityPlayer.messages.size());
        assertEquals("", lastMessage());
        idle(6000);
        // After 6000 ms the splash has finished and the result begins with an empty name followed
        // by 0, 3 and 0. The fourth field is 0 here, while the failed "nowhere" results below have
        // 1.
        assertTrue(lastMessage(), lastMessage().startsWith(",0,3,0,"));
        assertTrue(game.getBannerHeight("") > 0);
    }

    @Test
    public void positionConfigIsFetchedFromItsServerMergedWithTheSavedIdsAndSaved() throws Exception {
        final String sep = AdIdProcessor.SEPARATOR;
        // Port 0 lets the system choose a free loopback port. Every path gets the same JSON body,
        // whose one key maps to p1 and p2 joined by SEPARATOR.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"\":\"p1" + sep + "p2\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The server's address is stored in the CONFIG_FILE preferences so that updateADCfg
        // fetches from it. p0 is saved beforehand as the already known id.
        game.getSharedPreferences(AdConfigReader.CONFIG_FILE, 0).edit()
                .putString("", "http://127.0.0.1:" + server.getAddress().getPort() + "/?").commit();
        PrefsStore.putString("", "p0");
        game.updateADCfg();
        // The fetch finishes off the test thread, so the loop polls up to 100 times, sleeping 50
        // ms and idling 10 ms each time (about six seconds in all), until the saved value contains
        // p1.
        for (int i = 0; i < 100 && !PrefsStore.getString("", "").contains("p1"); i++) {
            Thread.sleep(50);
            idle(10);
        }
        server.stop(0);
        // Merged order: the fetched ids first, in their own order, then the previously saved p0.
        assertEquals("p1" + sep + "p2" + sep + "p0", PrefsStore.getString("", ""));
        assertTrue(game.isAdTypeExist("p0") && game.isAdTypeExist("p2"));
    }

    @Test
    public void unknownPositionIsAFailedResult() {
        // An unknown position fails with 1 as the fourth field, and isAdReady reports false.
        game.openAd("nowhere");
        idle(10);
        assertTrue(lastMessage(), lastMessage().startsWith("nowhere,0,3,1,"));
        assertEquals(false, game.isAdReady("nowhere"));
    }
    @Test
    public void gainingFocusLoadsOpenRequestsAgainUnlessTheGameHidesAds() {
        // A request that is not done is loaded again when the window gains focus; for "nowhere" it
        // fails again and sends the same failure result.
        AdInfo waiting = SdkCore.getInstance().request("nowhere", 0);
        game.onWindowFocusChanged(true);
        idle(10);
        assertTrue(lastMessage(), lastMessage().startsWith("nowhere,0,3,1,"));
        AdInfo hidden = SdkCore.getInstance().request("later", 0);
        // With hide flag 1, gaining focus reloads nothing, so the later request stays not done.
        // The earlier one is already done from the first focus change. The finally block resets
        // the flag.
        game.setHideAdFlag(1);
        try {
            game.onWindowFocusChanged(true);
            idle(10);
            assertTrue(waiting.done);
            assertFalse(hidden.done);
        } finally {
            game.setHideAdFlag(0);
        }
    }

    @Test
    public void anAdOpenedByNameOnlyKeepsItsPositionsType() {
        // A finished splash request already exists for this position, and opening it again by name
        // must not replace its TYPE_SPLASH type.
        SdkCore.getInstance().request("", AdHost.TYPE_SPLASH).done = true;
        game.openAd("");
        assertEquals(AdHost.TYPE_SPLASH, SdkCore.getInstance().requests.get("").getAdType());
    }
}
