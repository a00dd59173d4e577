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

import adsdk.core.base.module.feature.download.AdEvent2;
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
            @Override public void onLoad(AdEvent2 adEvent, String message) { }
            @Override public void onLoaded(AdEvent2 adEvent) { calls.add("loaded"); }
            @Override public void onProgress(AdEvent2 adEvent, int progress) { }
            @Override public void onClose(AdEvent2 adEvent) { }
            @Override public void onReward(AdEvent2 adEvent, int amount) { }
        };
        BaseAdInfo ad = new BaseAdInfo();
        AdEvent2 task = AppDownloadManager.getInstance().getAdEvent(RuntimeEnvironment.getApplication(), ad, listener);
        assertEquals("[error -100]", calls.toString());
        assertSame(task, AppDownloadManager.getInstance().getAdEvent(RuntimeEnvironment.getApplication(), ad, null));
    }
}
