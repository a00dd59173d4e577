package app.ad.base.core.util;

import android.content.Context;

/**
 * Reads the ad module's settings.
 */
public class AdConfigReader {
    /** The ad module's local settings (addresses of its servers, ...), written by the start or the app's config. */
    public static final String CONFIG_FILE = "ad_config";

    public static String getConfigValue(Context context, boolean remote, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
