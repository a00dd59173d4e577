package sdk.ads.core.internal.module.utils;

import android.app.Activity;
import android.view.View;

import app.ad.mimo.sdk.track.report.ActivityChecks;

// Activity checks of the SDK: isActivityInvalid answers true for an activity that can no longer show anything.
public final class ActivityUtils {

    public static Activity getActivity(View view) {
        return ActivityChecks.findActivity(view);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return ActivityChecks.isGone(activity);
    }
}
