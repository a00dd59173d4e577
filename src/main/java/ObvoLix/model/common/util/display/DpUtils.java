package ObvoLix.model.common.util.display;

import android.content.Context;

/**
 * Density conversion of the ObvoLix native template (the app's DisplayUtils does the work).
 */
public final class DpUtils {
    private DpUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return app.core.ads.common.view.DisplayUtils.dpToPx(context, dp);
    }
}
