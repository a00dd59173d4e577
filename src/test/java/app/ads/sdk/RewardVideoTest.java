/*
 * Tests RewardAdLoader against a request that fails, against assets delivered by hand, and along
 * the full show path through RewardVideoAdActivity. cacheOf and downloads build a
 * MediaDownloadManager that caches nothing and a downloader whose load does nothing. The tests
 * therefore decide when each asset download ends by calling notifyDownloadSucceeded or
 * notifyDownloadFailed, and SplashTest reuses both helpers. Those tests set adCache and
 * mAdLoadListener on the loader directly, before prepareAssets, in place of loadAd.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.core.internal.impl.main.ad.reward.RewardAdLoader;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ads.loader.cache.impl.MediaDownloader;
import app.ads.loader.cache.media.download.MediaDownloadManager;
import app.ads.loader.cache.media.download.MediaStore;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /**
     * Shared by every listener in the class; it is copy-on-write so worker-thread callbacks and
     * test-thread reads do not clash.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * One load listener serves all tests, and its failed entry carries the code so a test can
     * check just the prefix.
     */
    private final RewardVideoAd.RewardVideoLoadListener loadListener = new RewardVideoAd.RewardVideoLoadListener() {
        @Override public void onAdRequestSuccess() { calls.add("requested"); }
        @Override public void onAdLoadSuccess() { calls.add("loaded"); }
        @Override public void onAdLoadFailed(int code, String message) { calls.add("failed " + code); }
    };

    // The reward request fails without a server; a ready ad plays in the SDK's activity, which rewards on close.
    @Test
    public void rewardAdLoadsShowsAndRewards() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCallbacks.init(activity.getApplication());
        RewardAdLoader reward = new RewardAdLoader();
        reward.loadAd("reward-1", loadListener);
        // Polls for up to about 20 seconds (1000 × 20 ms) until the request's first callback
        // arrives.
        for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        // The exact failure code is not fixed here; the test only requires that the single
        // callback is a failure.
        assertEquals(true, calls.get(0).startsWith("failed"));
        calls.clear();

        // An ad with only an id has no assets to wait for, so loaded is expected after a single
        // looper idle.
        reward.prepareAssets(GsonHolder.b().fromJson("{\"id\":11}", BaseAdInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", calls.toString());

        reward.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override public void onAdPresent() { calls.add("present"); }
            @Override public void onAdClick() { }
            @Override public void onAdDismissed() { calls.add("dismissed"); }
            @Override public void onAdFailed(String message) { }
            @Override public void onVideoStart() { }
            @Override public void onVideoPause() { }
            @Override public void onVideoComplete() { }
            @Override public void onVideoSkip() { }
            @Override public void onReward() { calls.add("reward"); }
        });
        // showAd is expected to launch RewardVideoAdActivity. Robolectric only records the start,
        // so the test builds the activity itself from the captured intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent so the activity sees exactly what showAd sent.
        RewardVideoAdActivity player = Robolectric.buildActivity(RewardVideoAdActivity.class, started).setup().get();
        // Advances the main looper's clock by videoMillis so timed playback work can run through
        // to the end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.xiaomi.ad.mediation.StandInNetwork.videoMillis));
        player.finish();
        // loaded is still present because the list was not cleared after preparing, and reward
        // must come before dismissed when the player finishes.
        assertEquals("[loaded, present, reward, dismissed]", calls.toString());
    }

    // A media cache with nothing cached, whose downloads end when the test reports them through the downloader.
    static MediaDownloadManager cacheOf(MediaDownloader downloads) {
        // getCacheKey returns the id unchanged and both path lookups return null, so no asset ever
        // counts as already cached.
        return new MediaDownloadManager(new MediaStore() {
            @Override public String getCacheKey(String adId) { return adId; }
            @Override public boolean finishEdit(String adId, boolean isPersistent) { return true; }
            @Override public String getFilePath(String adId) { return null; }
            @Override public String getCachedPath(String adId) { return null; }
        }, downloads);
    }

    static MediaDownloader downloads() {
        return new MediaDownloader() {
            // load does nothing, so no thread or connection is involved and each test controls the
            // order in which downloads end.
            @Override public void load(String adId, String url, boolean feed, boolean checkNetwork) { }
        };
    }

    // Once its assets are downloaded, or once it is released, the loader hears no more downloads of the shared cache.
    @Test
    public void loaderStopsListeningWhenReadyOrReleased() {
        ActivityCallbacks.init(RuntimeEnvironment.getApplication());
        MediaDownloader downloads = downloads();
        RewardAdLoader reward = new RewardAdLoader();
        reward.adCache = cacheOf(downloads);
        reward.mAdLoadListener = loadListener;
        reward.prepareAssets(GsonHolder.b().fromJson("{\"id\":12,\"assets\":[\"http://ads/a.png\"]}", BaseAdInfo.class));
        // Only the ad's own asset counts. The success for other.png arrives after the ad is ready
        // and must not add a second loaded.
        downloads.notifyDownloadSucceeded("http://ads/a.png", false);
        downloads.notifyDownloadSucceeded("http://ads/other.png", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", calls.toString());

        RewardAdLoader released = new RewardAdLoader();
        // This is the same cache as the first loader's, so a listener left behind by either loader
        // would hear the b.png event.
        released.adCache = reward.adCache;
        released.mAdLoadListener = loadListener;
        released.prepareAssets(GsonHolder.b().fromJson("{\"id\":13,\"assets\":[\"http://ads/b.png\"]}", BaseAdInfo.class));
        // Released before its only asset ends, so the later success must leave the list at the
        // single earlier loaded.
        released.release();
        downloads.notifyDownloadSucceeded("http://ads/b.png", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", calls.toString());
    }

    // A failed screenshot does not fail the ad while others download; it loads when they are done and one came.
    @Test
    public void failedScreenshotWaitsForTheOthers() {
        ActivityCallbacks.init(RuntimeEnvironment.getApplication());
        MediaDownloader downloads = downloads();
        RewardAdLoader reward = new RewardAdLoader();
        reward.adCache = cacheOf(downloads);
        reward.mAdLoadListener = loadListener;
        reward.templateType = RewardTemplateType.TEMPLATE_6;
        reward.prepareAssets(GsonHolder.b().fromJson("{\"id\":14,\"templateType\":\"TEMPLATE_6\",\"appScreenshotUrls\":"
                + "[\"http://ads/s1.png\",\"http://ads/s2.png\",\"http://ads/s3.png\"]}", BaseAdInfo.class));
        // Trace: s1 fails with two still pending, so there is no failure yet. s2 succeeds. s3
        // fails as the last one, and with one success among three the ad loads once.
        downloads.notifyDownloadFailed("http://ads/s1.png", -1);
        downloads.notifyDownloadSucceeded("http://ads/s2.png", false);
        downloads.notifyDownloadFailed("http://ads/s3.png", -1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", calls.toString());
    }
}
