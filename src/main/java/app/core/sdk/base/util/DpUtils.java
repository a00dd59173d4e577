package app.core.sdk.base.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Banner sizing.
 */
public class DpUtils {
    /** The banner width in pixels: the screen width, capped at limitDp (no cap when limitDp is 0 or less). */
    public static int calcWidth(Activity activity, int limitDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        if (limitDp > 0) {
            width = Math.min(width, (int) (limitDp * metrics.density + 0.5f));
        }
        return width;
    }
}
