/*
 * Reads the pixel width and height from an activity's display metrics, and returns 0 when the
 * activity is null.
 */
package app.exit.util;

import android.app.Activity;

public class ScreenUtils {
    public static int getScreenWidth(Activity activity) {
        if (activity == null) return 0;
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        if (activity == null) return 0;
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
