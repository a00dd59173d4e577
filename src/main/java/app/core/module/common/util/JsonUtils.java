/*
 * Reads and writes values in named private SharedPreferences files, opened from the AppState
 * context. Every call opens the file by name again.
 */
package app.core.module.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.AppState;

// Values kept in a named shared-preferences file: (file, key, default).
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Each getter and setter goes through here, so the file name alone picks the store.
     */
    public static SharedPreferences prefs(String file) {
        return AppState.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String file, String key, String defaultValue) {
        return prefs(file).getString(key, defaultValue);
    }

    public static int getInt(String file, String key, int defaultValue) {
        return prefs(file).getInt(key, defaultValue);
    }

    /**
     * apply() writes to disk in the background, so the caller is not told if the write fails.
     */
    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }
}
