/*
 * Wraps a private SharedPreferences file opened by name through AppState's context. Each call to
 * of creates a new wrapper, and getString returns the default when the key is absent.
 */
package core.base.sdk.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.AppState;

/**
 * 按名称打开的键值配置
 */
public final class ConfigStore {
    private final SharedPreferences prefs;

    private ConfigStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ConfigStore of(String name) {
        return new ConfigStore(AppState.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
