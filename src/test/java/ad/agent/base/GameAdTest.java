package ad.agent.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.game.bridge.UnityGameActivity;
import com.unity3d.player.UnityPlayer;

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
        assertEquals(1, UnityPlayer.messages.size());
        assertEquals("", lastMessage());
        idle(6000);
        assertTrue(lastMessage(), lastMessage().startsWith(",0,3,0,"));
        assertTrue(game.getBannerHeight("") > 0);
    }

    @Test
    public void unknownPositionIsAFailedResult() {
        game.openAd("nowhere");
        idle(10);
        assertTrue(lastMessage(), lastMessage().startsWith("nowhere,0,3,1,"));
        assertEquals(false, game.isAdReady("nowhere"));
    }
}
