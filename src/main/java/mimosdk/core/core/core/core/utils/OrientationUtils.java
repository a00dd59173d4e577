/*
 * Tells whether an activity has requested one of the four landscape orientations: fixed, sensor,
 * reverse or user landscape.
 */
package mimosdk.core.core.core.core.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public final class OrientationUtils {

    // true when the activity asks for a landscape orientation
    public static boolean isHorizontalForced(Activity activity) {
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return true;
            // Unspecified, portrait, full-sensor and any other request count as not landscape,
            // even when the screen is currently wide.
            default:
                return false;
        }
    }
}
