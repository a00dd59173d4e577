/*
 * Eager startup task whose start passes the application straight to SdkInitializer.init.
 */
package app.startup;

import android.app.Application;

import app.sdk.core.SdkInitializer;

public final class SdkInitTask implements StartupTask {

    @Override
    public boolean isEager() {
        return true;
    }

    @Override
    public void start(Application context) {
        SdkInitializer.init(context);
    }
}
