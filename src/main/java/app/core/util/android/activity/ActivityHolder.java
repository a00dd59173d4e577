/*
 * Exposes the activity that SdkCore reports as current, through one eagerly created instance; both
 * getters return that same value, so the top activity here is simply the current one.
 */
package app.core.util.android.activity;

import android.app.Activity;

import ad.agent.base.SdkCore;

/**
 * The current activity, as the ad core follows it.
 */
public class ActivityHolder {
    private static final ActivityHolder instance = new ActivityHolder();

    public static ActivityHolder getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return SdkCore.getInstance().getCurrentActivity();
    }

    public Activity getCurrentActivity() {
        return SdkCore.getInstance().getCurrentActivity();
    }
}
