/*
 * Reads and writes single values in a private SharedPreferences file whose name is given on each
 * call, using the app context from AppState. Writes go through apply, so they return before the
 * disk write finishes.
 */
package ObvoLix.model.DownloadManager2.DimenUtils.ads.sp;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.AppState;

// Values in a named SharedPreferences file of the app: (key, file).
public final class SpHelper {

    private static SharedPreferences prefs(String file) {
        return AppState.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putLong(String key, String file, long value) {
        prefs(file).edit().putLong(key, value).apply();
    }

    public static void putString(String key, String file, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, String file) {
        // An absent key reads as false, because this getter takes no default from the caller.
        return prefs(file).getBoolean(key, false);
    }

    public static long getLong(String key, String file, long defaultValue) {
        return prefs(file).getLong(key, defaultValue);
    }

    public static String getString(String key, String file, String defaultValue) {
        return prefs(file).getString(key, defaultValue);
    }
}
