/*
 * Writes one boolean into a named private preferences file through AppState's context, applying it
 * asynchronously.
 */
package core.base.sdk.common.util;

import android.content.Context;

import app.utils.AppState;

/**
 * 在指定名称的偏好文件中保存一个布尔值
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static void save(String name, String key, boolean value) {
        AppState.getContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
