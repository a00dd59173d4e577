package app.ad.sdk.core.module.startup;

import android.app.Application;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;

// Sets the SDK's context, uuid and app-state monitor.
public class CoreInitializer implements Initializer {

    @Override
    public boolean initOnMain() {
        return true;
    }

    @Override
    public void init(Application application) {
        ActivityCallbacks.init(application);
    }
}
