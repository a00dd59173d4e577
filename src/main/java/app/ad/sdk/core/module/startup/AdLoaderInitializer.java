package app.ad.sdk.core.module.startup;

import android.app.Application;

import app.ads.sdk.loader.core.cache.request.AdLoadManager;

// Creates the ad request manager and its queue.
public class AdLoaderInitializer implements Initializer {

    @Override
    public boolean initOnMain() {
        return false;
    }

    @Override
    public void init(Application application) {
        AdLoadManager.getInstance();
    }
}
