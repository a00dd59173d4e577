package app.sdk.common.platform.context;

import android.app.Activity;
import android.view.ViewGroup;

import ad.agent.base.SdkCore;

/**
 * The current activity, as the ad core follows it.
 */
public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return SdkCore.getInstance().getCurrentActivity();
    }

    /** Full-screen layout parameters for a view shown over the current activity. */
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
