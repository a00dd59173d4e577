/*
 * Eager startup task that hands the application to the shared InitManager's init.
 */
package app.startup;

import android.app.Application;

import app.core.InitManager;

public class InitManagerTask implements StartupTask {

    @Override
    public boolean isEager() {
        return true;
    }

    @Override
    public void start(Application context) {
        InitManager.getInstance().init(context);
    }
}
