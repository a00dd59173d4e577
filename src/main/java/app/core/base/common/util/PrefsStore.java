/*
 * Wraps the private preferences file named after the package plus "_preferences", reached through
 * AppState.getContext on every call. Puts use apply, which updates the in-memory copy at once and
 * writes to disk in the background, so a get right after a put sees the new value.
 */
package app.core.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.AppState;

// The app's default shared preferences, reached through the application context.
public final class PrefsStore {
    private PrefsStore() {
    }

    public static SharedPreferences prefs() {
        Context context = AppState.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }
}
