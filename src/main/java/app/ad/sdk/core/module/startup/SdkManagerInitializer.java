/*
 * Marks the SdkManager singleton as started, on the main thread, before the landing-page step in
 * SdkStartup's order.
 */
package app.ad.sdk.core.module.startup;

import android.app.Application;

import app.ad.sdk.core.module.service.SdkManager;

public class SdkManagerInitializer implements Initializer {

    @Override
    public boolean initOnMain() {
        return true;
    }

    @Override
    public void init(Application application) {
        SdkManager.getInstance().start();
    }
}
