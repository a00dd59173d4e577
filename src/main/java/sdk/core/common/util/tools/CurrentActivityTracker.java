/*
 * Stores the given activity in AppState.activityRef through a WeakReference, so the tracker does
 * not keep the activity from being garbage collected.
 */
package sdk.core.common.util.tools;

import android.app.Activity;

import app.utils.AppState;

import java.lang.ref.WeakReference;

/**
 * 协议页打开后记为当前页面
 */
public final class CurrentActivityTracker {
    private CurrentActivityTracker() {
    }

    public static void setCurrent(Activity activity) {
        AppState.activityRef = new WeakReference<>(activity);
    }
}
