package sdk.ads.core.internal.module.utils;

import android.app.Activity;
import android.view.View;

import app.ad.mimo.sdk.track.report.AdEvent2;

// Activity checks of the SDK: isActivityInvalid answers true for an activity that can no longer show anything.
public final class ActivityUtils {

    public static Activity getActivity(View view) {
        return AdEvent2.adIds(view);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return AdEvent2.activityPosition(activity);
    }
}
