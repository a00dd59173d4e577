package ad.sdk.util.common.display;

import android.content.Context;

import app.core.ads.common.view.DisplayUtils;

/**
 * Density conversion for the native templates (the app's DisplayUtils does the work).
 */
public final class DpUtils {
    private DpUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
