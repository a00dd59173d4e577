/*
 * Covers SplashAdLoader and SplashAdPresenter through four cases: a request that fails, a release
 * while a picture download is outstanding, the show, count-down and dismiss cycle, and destroy
 * during a show. Every test records SplashAdListener events into one copy-on-write list and places
 * the splash in a FrameLayout that setUp makes the activity's content view. The late-download test
 * borrows RewardVideoTest's do-nothing downloader and empty cache, so the test itself ends the
 * download after release.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ads.loader.cache.impl.MediaDownloader;
import app.core.core.core.core.splash.ad.SplashAdPresenter;
import misadex.sdk.core.base.impl.splash.loader.SplashAdLoader;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Copy-on-write so a callback from another thread can append while the polling loop reads
     * isEmpty.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private FrameLayout container;
    private final SplashAd.SplashAdListener listener = new SplashAd.SplashAdListener() {
        @Override public void onAdShow() { calls.add("show"); }
        @Override public void onAdClick() { calls.add("click"); }
        @Override public void onAdDismissed() { calls.add("dismissed"); }
        @Override public void onAdLoadFailed(int code, String message) { calls.add("failed " + code); }
        @Override public void onAdLoaded() { calls.add("loaded"); }
        @Override public void onAdRenderFailed() { calls.add("renderFailed"); }
    };

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh Application, so ActivityCallbacks is initialised
        // again every time.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCallbacks.init(activity.getApplication());
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    // The splash loader asks the ad server (its address is hidden) and reports the failure.
    @Test
    public void loaderReportsRequestFailure() throws Exception {
        new SplashAdLoader().loadAd(container, "splash-1", listener);
        for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
            Thread.sleep(20);
        }
        // No looper idle precedes this check, and the expected code is taken from
        // Error.NULL_RESPONSE rather than written as a literal.
        assertEquals("[failed " + Error.NULL_RESPONSE.value() + "]", calls.toString());
    }

    // A loader released while its picture downloads shows nothing when the download ends later.
    @Test
    public void releasedLoaderIgnoresALateDownload() {
        MediaDownloader downloads = RewardVideoTest.downloads();
        SplashAdLoader loader = new SplashAdLoader();
        // The fields are set directly so handleAdList can run without a request. The cache never
        // holds the picture, so the ad waits on the download.
        loader.downloadManager = RewardVideoTest.cacheOf(downloads);
        loader.container = container;
        loader.listener = listener;
        loader.handleAdList(Collections.singletonList(
                GsonHolder.b().fromJson("{\"id\":5,\"assets\":[\"http://ads/splash.png\"]}", BaseAdInfo.class)));
        loader.release();
        downloads.notifyDownloadSucceeded("http://ads/splash.png", false);
        shadowOf(Looper.getMainLooper()).idle();
        // No callback at all, not even a failure, may follow the release.
        assertEquals("[]", calls.toString());
    }

    // A cached splash ad shows in its template, counts down and dismisses itself; one without a picture fails.
    @Test
    public void splashShowsThenDismissesItself() {
        BaseAdInfo ad = new BaseAdInfo();
        new SplashAdPresenter().show(ad, container, listener);
        // With no local image path the presenter fails with 3000 at once, before any looper idle.
        assertEquals("[failed 3000]", calls.toString());
        calls.clear();

        // The path need not exist; the presenter is expected to show with only the path set.
        ad.setImgLocalPath("/nonexistent/splash.png");
        new SplashAdPresenter().show(ad, container, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container.getChildAt(0) instanceof EventRecordRelativeLayout);
        assertEquals("[show]", calls.toString());
        // Six simulated seconds are enough for the count-down to finish and dismiss the splash,
        // which also empties the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[show, dismissed]", calls.toString());
        assertEquals(0, container.getChildCount());
    }

    // A splash destroyed while it shows stops counting down.
    @Test
    public void destroyWhileShowingStopsTheCountdown() {
        BaseAdInfo ad = new BaseAdInfo();
        ad.setImgLocalPath("/nonexistent/splash.png");
        SplashAdPresenter presenter = new SplashAdPresenter();
        presenter.show(ad, container, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        presenter.destroy();
        // countDown is read right after destroy, and three more simulated seconds must leave it
        // where it was.
        int left = presenter.countDown;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, presenter.countDown);
    }
}
