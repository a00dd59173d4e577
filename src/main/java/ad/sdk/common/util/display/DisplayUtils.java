package ad.sdk.common.util.display;

import android.content.Context;

/**
 * Density conversion for the bottom-bar native template (the app's DisplayUtils does the work).
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return app.core.ads.common.view.DisplayUtils.dpToPx(context, dp);
    }
}
