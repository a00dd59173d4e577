package app.ad.sdk.core.module.startup;

import android.app.Application;

// One step of the SDK start-up; SdkStartup.initAll runs each on the main thread or on the executor.
public interface Initializer {

    boolean initOnMain();

    void init(Application application);
}
