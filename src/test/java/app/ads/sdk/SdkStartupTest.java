package app.ads.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.market.sdk.utils.AppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.mimo.sdk.track.cache.loader.Placeholder;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.sdk.core.module.service.SdkManager;
import app.ad.sdk.core.module.startup.AdCache;

@RunWith(RobolectricTestRunner.class)
public class SdkStartupTest {

    // initAll runs every initializer: context, media cache, request manager, worker thread, started state.
    @Test
    public void initAllStartsTheSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCache.initAll(app);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && (AppGlobal.getContext() == null || Placeholder.getInstance() == null); i++) {
            Thread.sleep(50);
        }
        assertTrue(SdkManager.getInstance().isStarted());
        assertNotNull(ActivityCallbacks.getContext());
        assertNotNull(ActivityCallbacks.feedAds);
        assertNotNull(AppGlobal.getContext());
        assertNotNull(Placeholder.getInstance());
    }
}
