/*
 * Returns the host app's version name, read through AndroidUtils for the given context.
 */
package adsdk.core.internal.base.common.utils.app;

import android.content.Context;

import app.ad.mimo.sdk.track.report.util.AndroidUtils;

public final class AppInfoUtils {

    public static String getAppVersion(Context context) {
        return AndroidUtils.getAppVersionName(context);
    }
}
