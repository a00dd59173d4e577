package sdk.ads.core.internal.module.utils.display;

import android.content.Context;

import app.ad.mimo.sdk.track.report.util.Placeholder;

public final class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return Placeholder.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return Placeholder.getScreenWidth(context);
    }
}
