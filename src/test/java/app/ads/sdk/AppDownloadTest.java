/*
 * Checks that the download manager keeps one ApkDownloader task per ad, and that it reports a
 * failure through the listener when the ad has nothing to download. The listener records only
 * show, error and loaded events into a list, so the assertions compare the exact order and content
 * of those three kinds.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.base.module.feature.download.ApkDownloader;
import app.ads.sdk.core.impl.download.AppDownloadListener;
import app.ads.sdk.core.impl.download.AppDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    // One download task per ad; an ad without a download address ends in an error the listener hears.
    @Test
    public void adWithoutDownloadUrlReportsError() {
        final List<String> calls = new ArrayList<>();
        AppDownloadListener listener = new AppDownloadListener() {
            @Override public void onShow() { calls.add("show"); }
            @Override public void onError(int code) { calls.add("error " + code); }
            @Override public void onInstallStart() { }
            @Override public void onInstallSuccess() { }
            @Override public void onLoad(ApkDownloader adEvent, String message) { }
            @Override public void onLoaded(ApkDownloader adEvent) { calls.add("loaded"); }
            @Override public void onProgress(ApkDownloader adEvent, int progress) { }
            @Override public void onClose(ApkDownloader adEvent) { }
            @Override public void onReward(ApkDownloader adEvent, int amount) { }
        };
        BaseAdInfo ad = new BaseAdInfo();
        // An empty BaseAdInfo carries no download address. No looper is idled before the check, so
        // the error must already be recorded by the time getAdEvent returns.
        ApkDownloader task = AppDownloadManager.getInstance().getAdEvent(RuntimeEnvironment.getApplication(), ad, listener);
        assertEquals("[error -100]", calls.toString());
        // Asking again for the same ad instance, even with a null listener, must hand back the
        // very same task rather than a new one.
        assertSame(task, AppDownloadManager.getInstance().getAdEvent(RuntimeEnvironment.getApplication(), ad, null));
    }
}
