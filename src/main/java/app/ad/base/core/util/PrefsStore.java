/*
 * Static string get and put over the ad_prefs SharedPreferences file. The file is resolved on
 * every call through AppContextHolder, so the holder's context must be available first.
 */
package app.ad.base.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.ad.base.context.core.AppContextHolder;

/**
 * The ad module's saved values.
 */
public class PrefsStore {
    /** The ad module's saved values. */
    public static final String FILE = "ad_prefs";

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk asynchronously, but the new value can be read at once from the same
        // process.
        prefs().edit().putString(key, value).apply();
    }
}
