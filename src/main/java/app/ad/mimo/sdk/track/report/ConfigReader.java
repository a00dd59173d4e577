/*
 * Each call resolves the named file through ActivityCallbacks.getContext(), so that context must
 * exist before use. Writes use apply, which saves asynchronously but is visible to reads at once.
 * getString and setString are aliases of get and put.
 */
package app.ad.mimo.sdk.track.report;

import android.content.Context;
import android.content.SharedPreferences;

// A named SharedPreferences file of the SDK.
public class ConfigReader {
    public final String name;

    public ConfigReader(String name) {
        this.name = name;
    }

    public SharedPreferences prefs() {
        return ActivityCallbacks.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public void setString(String key, String value) {
        put(key, value);
    }
}
