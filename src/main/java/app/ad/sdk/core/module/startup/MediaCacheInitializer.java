/*
 * Hands the application to MediaCache.init; initOnMain returns false, so SdkStartup runs this step
 * on AdExecutors.executor.
 */
package app.ad.sdk.core.module.startup;

import android.app.Application;

import app.ad.mimo.sdk.track.cache.loader.MediaCache;

// Opens the media disk cache.
public class MediaCacheInitializer implements Initializer {

    @Override
    public boolean initOnMain() {
        return false;
    }

    @Override
    public void init(Application application) {
        MediaCache.init(application);
    }
}
