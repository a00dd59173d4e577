package adsdk.core.internal.shared.impl.lifecycle;

import android.app.Activity;

import app.ad.mimo.sdk.track.lifecycle.AppStateMonitor;

// The activity in front, as the SDK's app-state monitor saw it last.
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return AppStateMonitor.top == null ? null : AppStateMonitor.top.get();
    }
}
