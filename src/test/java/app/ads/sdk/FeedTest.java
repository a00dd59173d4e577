/*
 * Exercises FeedAdLoader in a Robolectric activity. It first makes a real request that fails, then
 * hands in an ad through setAdInfo, which is cached and shown in a FrameLayout, and finally shows
 * with no ad at all. Load callbacks may come from worker threads, so the test polls the shared
 * call list and then idles the main looper to flush anything posted there.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.lib.core.ads.sdk.feed.impl.FeedAdLoader;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * A copy-on-write list lets callbacks from worker threads append while the test thread reads
     * and prints it.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    // The feed request fails without a server; a delivered ad caches, then shows in its container and reports exposure.
    @Test
    public void feedAdLoadsCachesAndShows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCallbacks.init(activity.getApplication());
        // The media cache is set up before the loader is built; the second test, which never
        // delivers an ad, skips it.
        app.ad.mimo.sdk.track.cache.loader.MediaCache.init(activity.getApplication());
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        FeedAdLoader feed = new FeedAdLoader();
        feed.loadAd("feed-1", new FeedAd.FeedLoadListener() {
            @Override public void onAdRequestSuccess() { calls.add("requested"); }
            @Override public void onAdResourceCached() { calls.add("cached"); }
            @Override public void onAdLoadFailed(int code, String message) { calls.add("failed"); }
        });
        // Waits at most 1000 rounds of 20 ms, about 20 seconds, for the first load callback, and
        // stops as soon as one arrives.
        for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
            Thread.sleep(20);
        }
        // Anything the loader posted to the main looper runs here, so a late duplicate callback
        // would show up in the exact-list check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", calls.toString());
        calls.clear();

        // The ad is handed in directly, skipping the network. An ad built with only an id is
        // enough for request success and then cached to be reported, in that order.
        feed.setAdInfo(GsonHolder.b().fromJson("{\"id\":21}", BaseAdInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[requested, cached]", calls.toString());
        // getAdView stays null until showAd runs, even though the ad is already cached.
        assertNull(feed.getAdView());
        feed.showAd(activity, parent, new FeedAd.FeedInteractionListener() {
            @Override public void onAdShow() { calls.add("show"); }
            @Override public void onAdClick() { calls.add("click"); }
            @Override public void onAdClosed() { calls.add("closed"); }
            @Override public void onRenderFail(int code, String message) { calls.add("renderFail " + code); }
            @Override public void onVideoStart() { }
            @Override public void onVideoPause() { }
            @Override public void onVideoResume() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Other events recorded by the same show are tolerated; only the exposure is required.
        assertTrue(calls.contains("show"));
    }

    // Showing before an ad is delivered fails to render instead of reporting an exposure for no ad.
    @Test
    public void showWithoutAnAdFailsToRender() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCallbacks.init(activity.getApplication());
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        new FeedAdLoader().showAd(activity, parent, new FeedAd.FeedInteractionListener() {
            @Override public void onAdShow() { calls.add("show"); }
            @Override public void onAdClick() { }
            @Override public void onAdClosed() { }
            @Override public void onRenderFail(int code, String message) { calls.add("renderFail " + code); }
            @Override public void onVideoStart() { }
            @Override public void onVideoPause() { }
            @Override public void onVideoResume() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one event is expected once the looper has run: 3001, with no show.
        assertEquals("[renderFail 3001]", calls.toString());
    }
}
