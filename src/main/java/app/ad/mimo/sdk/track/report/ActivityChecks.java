/*
 * Helpers for finding the Activity that hosts an ad view and for checking whether that activity is
 * still usable.
 */
package app.ad.mimo.sdk.track.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class ActivityChecks {
    public static boolean isGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Walks up from the view and returns the first context that is itself an Activity. It stops
     * with null at the root, whose parent is not a View, and wrapped contexts are not unwrapped.
     */
    public static Activity findActivity(View adView) {
        View nextParent = adView;
        while (nextParent != null) {

            Context context = nextParent.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }

            ViewParent parent = nextParent.getParent();
            if (parent instanceof View) {
                nextParent = (View) parent;
            } else {
                break;
            }
        }
        return null;
    }
}
