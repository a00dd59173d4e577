/*
 * Checks MediaCache and MediaDownloadManager against downloads that fail. A failed download still
 * reports the ad ready and leaves nothing cached, and 5000 requests leave no pending or running
 * entries once the HttpMediaDownloader pool has drained.
 */
package app.ads.sdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ad.mimo.sdk.track.cache.loader.MediaCache;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ads.loader.cache.feed.DiskMediaStore;
import app.ads.loader.cache.impl.HttpMediaDownloader;
import app.ads.loader.cache.media.download.MediaDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class MediaCacheTest {

    // A media download that fails reports the ad ready without a file, and the same key can be asked for again.
    @Test
    public void failedDownloadIsReportedAndCanBeRetried() throws Exception {
        ActivityCallbacks.init(RuntimeEnvironment.getApplication());
        MediaCache.init(RuntimeEnvironment.getApplication());
        MediaCache cache = MediaCache.getInstance();
        final CountDownLatch first = new CountDownLatch(1);
        // The first latch opens on the first onAdReady and the second only on the next one. Each
        // request for the same URL must therefore report ready once, so a retry is not dropped as
        // already seen.
        final CountDownLatch second = new CountDownLatch(2);
        cache.addListener(new MediaDownloadManager.Listener() {
            @Override
            public void onAdReady(String id) {
                first.countDown();
                second.countDown();
            }

            @Override
            public void onAdLoaded(String id) {
            }
        });
        String url = "http://127.0.0.1:9/ad.png";
        cache.requestAd(url, false);
        assertTrue(first.await(20, TimeUnit.SECONDS));
        cache.requestAd(url, false);
        assertTrue(second.await(20, TimeUnit.SECONDS));
        // After two failures no file exists for the URL, so getCachedAd must still return null.
        assertTrue(cache.getCachedAd(url, false) == null);
    }

    // Downloads asked for while earlier ones end on the pool's threads are all no longer pending once they end.
    @Test
    public void endedDownloadsAreNoLongerPending() throws Exception {
        HttpMediaDownloader downloader = new HttpMediaDownloader(RuntimeEnvironment.getApplication());
        MediaDownloadManager cache = new MediaDownloadManager(DiskMediaStore.create(
                RuntimeEnvironment.getApplication().getCacheDir() + "/media", 1 << 20), downloader);
        // The requests are issued from the test thread while pool threads may already be finishing
        // earlier ones, so additions and removals of pending entries can interleave.
        for (int i = 0; i < 5000; i++) {
            cache.requestAd("http://127.0.0.1:9/ad" + i + ".png", false);
        }
        // shutdown refuses new work but lets every submitted download run. awaitTermination then
        // waits up to 60 seconds for the pool to empty before both maps are checked.
        downloader.executor.shutdown();
        assertTrue(downloader.executor.awaitTermination(60, TimeUnit.SECONDS));
        assertTrue(cache.pending.isEmpty());
        assertTrue(downloader.running.isEmpty());
    }
}
