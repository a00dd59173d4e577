package app.agent.base.runtime.lifecycle;

import android.app.Activity;
import android.app.Application;

import ad.agent.base.SdkCore;

/**
 * The application and its current activity, as the ad core follows them.
 */
public class AppLifecycle {
    private static final AppLifecycle instance = new AppLifecycle();

    public static AppLifecycle getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return SdkCore.getInstance().getCurrentActivity();
    }

    public Application getApplication() {
        return SdkCore.getInstance().getApplication();
    }
}
