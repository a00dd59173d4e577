package app.ad.sdk.core.module.startup;

import android.app.Application;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;

// Starts the SDK's worker thread (after CoreInitializer, both on the main thread).
public class WorkerThreadInitializer implements Initializer {

    @Override
    public boolean initOnMain() {
        return true;
    }

    @Override
    public void init(Application application) {
        ActivityCallbacks.getFeedHandler();
    }
}
