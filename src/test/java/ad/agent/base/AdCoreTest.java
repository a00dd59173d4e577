/*
 * Runs the ad core end to end under Robolectric against StandInNetwork. start resets the shared
 * SdkCore state, boots ModuleEntry for the application and a fresh activity, and takes the plugin
 * that init leaves on the core. Each test creates a request through core.request, drives one
 * plugin agent, advances the main looper with idle, and finds the ad and its close control by
 * content description ("ad", "close"). Outcomes are checked against the ordered list of core
 * events, such as SHOW:banner.
 */
package ad.agent.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInNetwork;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.sdk.agent.base.AdInfo;
import ad.sdk.agent.base.AdPlugin;
import ad.agent.base.core.AdSourceParams;
import app.visitor.InitAgent;
import app.ad.bridge.ModuleEntry;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    Activity activity;
    SdkCore core;
    AdPlugin plugin;

    @Before
    public void start() {
        core = SdkCore.getInstance();
        // requests, events and noFillIds outlive a single test, so they are cleared first;
        // otherwise entries from an earlier test would break assertEvents.
        core.requests.clear();
        core.events.clear();
        StandInNetwork.noFillIds.clear();
        ModuleEntry entry = new ModuleEntry();
        entry.onApplicationCreate(org.robolectric.RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        entry.dispatchActivity(activity);
        entry.init(activity);
        // plugin is read from the core only after init has run on the activity.
        plugin = core.plugin;
    }

    /**
     * idleFor runs the main-looper tasks due within the given time, so delayed shows and time-outs
     * can be stepped through without real waiting.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the first view in the activity window whose content description matches the text, or
     * null. A null from find("ad") is how the tests check that an ad is gone.
     */
    View find(String description) {
        ArrayList<View> out = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(out, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.isEmpty() ? null : out.get(0);
    }

    /**
     * Compares the whole list in order, so an extra, missing or reordered event also fails.
     */
    void assertEvents(String... events) {
        assertEquals(Arrays.asList(events), core.events);
    }

    @Test
    public void bannerShowsInTheGivenContainerAndReportsClickAndClose() {
        AdInfo info = core.request("banner", AdHost.TYPE_BANNER);
        plugin.baseBannerAgent.openAd(info, ContextProvider.getInstance());
        idle(10);
        find("ad").performClick();
        find("close").performClick();
        assertEvents("SHOW:banner", "CLICK:banner", "CLOSE:banner");
        assertEquals(null, find("ad"));
    }

    @Test
    public void bannerOfAnotherTypeIsRefusedAndClosingClearsEveryBanner() {
        // A type-0 request sent to the banner agent is refused with an error event and no show.
        plugin.baseBannerAgent.load(core.request("feed", 0));
        idle(10);
        assertEvents("ERROR:feed");
        core.events.clear();
        for (String name : new String[]{"b1", "b2", "b3"}) {
            plugin.baseBannerAgent.load(core.request(name, AdHost.TYPE_BANNER));
        }
        idle(10);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The three banners leave four children in the content view. Closing b3 then empties the
        // content view completely, not only its own banner.
        assertEquals(4, content.getChildCount());
        plugin.baseBannerAgent.closeAd(core.requests.get("b3"));
        assertEquals(0, content.getChildCount());
        assertTrue(core.events.contains("CLOSE:b3"));
    }

    @Test
    public void interstitialLoadsThenShowsOverTheGameAndClosesWell() {
        AdInfo info = core.request("insert", 0);
        plugin.baseIntersitialAgent.load(info);
        idle(10);
        assertTrue(info.ready);
        plugin.baseIntersitialAgent.show(info);
        idle(600);
        find("ad").performClick();
        find("close").performClick();
        assertEvents("SHOW:insert", "CLICK:insert", "CLOSE:insert");
    }

    @Test
    public void rewardIsGivenOnlyForAWatchedVideo() {
        AdInfo watched = core.request("video", 0);
        plugin.baseRewardVideoAgent.load(watched);
        idle(10);
        plugin.baseRewardVideoAgent.show(watched);
        idle(StandInNetwork.videoMillis);
        find("close").performClick();
        assertTrue(watched.rewarded);
        assertEvents("SHOW:video", "CLOSE:video");

        core.events.clear();
        AdInfo skipped = core.request("video", 0);
        plugin.baseRewardVideoAgent.load(skipped);
        idle(10);
        plugin.baseRewardVideoAgent.show(skipped);
        idle(100);
        find("close").performClick();
        assertFalse(skipped.rewarded);
        assertEvents("SHOW:video", "ERROR:video");
    }

    @Test
    public void noFillAndMissingAdEndTheRequestWithAnError() {
        // A position in noFillIds fails its load, and lastError holds the network's no-fill code
        // as a string.
        StandInNetwork.noFillIds.add("video");
        AdInfo info = core.request("video", 0);
        plugin.baseRewardVideoAgent.load(info);
        idle(10);
        assertEquals(String.valueOf(StandInNetwork.ERROR_NO_FILL), info.lastError);
        AdInfo notLoaded = core.request("insert", 0);
        // Showing a request that was never loaded reports its error at once, without any idle.
        plugin.baseIntersitialAgent.show(notLoaded);
        assertEvents("ERROR:video", "ERROR:insert");
    }

    @Test
    public void templateCardShowsTheAdWhenTapped() {
        AdInfo info = core.request("msg", 0);
        plugin.baseMsgAgent.load(info);
        idle(10);
        // Loading a template ad puts only its card (v4i) on screen; the ad appears after a tap.
        // Its show is counted in core.shows rather than as a SHOW event, so the event list holds
        // only the click and the close. The card is gone after close.
        assertEquals(null, find("ad"));
        activity.findViewById(com.yh.kxxfk.mi.R.id.v4i).performClick();
        idle(200);
        find("ad").performClick();
        find("close").performClick();
        idle(10);
        assertEvents("CLICK:msg", "CLOSE:msg");
        assertEquals(Integer.valueOf(1), core.shows.get("msg"));
        assertEquals(null, activity.findViewById(com.yh.kxxfk.mi.R.id.v4i));
    }

    @Test
    public void pluginRulesDelayedLoadDispatchesOnceTimeOutClears() {
        // the position names the plugin routes by are hidden ("" at run time): "" loads the splash
        plugin.setDelayLoadAdTime(1);
        try {
            plugin.loadAD(core.request("", 0));
            idle(1000);
            assertTrue(find("ad") != null);
            idle(8000);
            assertEvents("SHOW:", "CLOSE:");
        } finally {
            plugin.setDelayLoadAdTime(0);
        }
        // "" also names the template ads, whose loaded card the time-out clears
        AdInfo old = core.request("", 0);
        plugin.baseMsgAgent.load(old);
        idle(10);
        SparseArray<?> slots = ((app.ad.template.TemplateAdManager) plugin.baseMsgAgent).adSlots;
        assertTrue(slots.get(old.getId()) != null);
        // clearTimeOutAd drops the request's slot, keyed by getId, from adSlots.
        plugin.clearTimeOutAd(old);
        assertEquals(null, slots.get(old.getId()));
        // its card stays on screen; a tap on it has no ad left to show
        core.events.clear();
        activity.findViewById(com.yh.kxxfk.mi.R.id.v4i).performClick();
        idle(200);
        assertEquals(null, find("ad"));
        assertEvents();
    }

    @Test
    public void pluginLoadsAdMaterialThroughTheInitAgentOnceItIsEnabled() {
        final ArrayList<AdSourceParams> loaded = new ArrayList<>();
        // The stub records each request instead of loading it. loadAdSource forwards to the init
        // agent only once enabled is true. The finally block puts back null so other tests see no
        // agent.
        plugin.baseInitAgent = new InitAgent() {
            @Override
            public void loadAdSource(AdSourceParams view, Callback callback) {
                loaded.add(view);
            }
        };
        try {
            plugin.loadAdSource(new AdSourceParams());
            assertEquals(0, loaded.size());
            plugin.baseInitAgent.enabled = true;
            plugin.loadAdSource(new AdSourceParams());
            assertEquals(1, loaded.size());
        } finally {
            plugin.baseInitAgent = null;
        }
    }
}
