/*
 * Startup initializer that stores the Application in AppGlobal as the shared context.
 */
package app.ad.sdk.core.module.startup;

import android.app.Application;

import com.market.sdk.utils.AppGlobal;

public class ContextInitializer implements Initializer {

    @Override
    public boolean initOnMain() {
        return false;
    }

    @Override
    public void init(Application application) {
        // The Application object lives as long as the process.
        AppGlobal.setContext(application);
    }
}
