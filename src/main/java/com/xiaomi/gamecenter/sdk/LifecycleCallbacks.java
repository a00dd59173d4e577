/*
 * Turns activity callbacks into foreground and background events for LifecycleWatcher. Every
 * resume is a foreground event, and a background event fires when the count of started activities
 * falls to zero.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleWatcher;

/**
 * 把 Activity 生命周期交给 LifecycleWatcher：恢复时为前台，最后一个 Activity 停止时为后台。
 */
class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final LifecycleWatcher watcher;
    /**
     * Number of activities started but not yet stopped; it changes only in these lifecycle
     * callbacks.
     */
    private int started;

    LifecycleCallbacks(LifecycleWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        watcher.onActivityForeground(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The reset to zero stops a stop without a matching start from driving the count negative.
        // Example: an activity started before registration stops, the count goes from 0 to -1, it
        // is reset to 0, and a background event fires.
        if (--started <= 0) {
            started = 0;
            watcher.onBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
