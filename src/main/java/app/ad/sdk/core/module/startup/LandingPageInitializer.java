/*
 * Runs LandingPageSDK.init on the main thread as the last step in SdkStartup's initializer list.
 */
package app.ad.sdk.core.module.startup;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class LandingPageInitializer implements Initializer {

    @Override
    public boolean initOnMain() {
        return true;
    }

    @Override
    public void init(Application application) {
        LandingPageSDK.init(application);
    }
}
