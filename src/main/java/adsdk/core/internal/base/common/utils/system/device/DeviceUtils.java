/*
 * Small helpers that read the host app's version code and label and convert a pixel value to dp,
 * the last two through AndroidUtils.
 */
package adsdk.core.internal.base.common.utils.system.device;

import android.content.Context;

import app.ad.mimo.sdk.track.report.util.AndroidUtils;

public final class DeviceUtils {

    public static int getVersionCode(Context context) {
        return AndroidUtils.getAppVersionCode(context);
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    // a touch coordinate in pixels, as dp
    public static int resolveParamIndex(Context context, int px) {
        return AndroidUtils.pxToDp(context, px);
    }
}
