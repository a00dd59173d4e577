/*
 * Forwards dp-to-pixel conversion and screen width lookup to AndroidUtils for the given context.
 */
package sdk.ads.core.internal.module.utils.display;

import android.content.Context;

import app.ad.mimo.sdk.track.report.util.AndroidUtils;

public final class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return AndroidUtils.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return AndroidUtils.getScreenWidth(context);
    }
}
