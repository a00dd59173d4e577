/*
 * Reads and writes booleans and strings in the private ads_control SharedPreferences of AppState's
 * Context; each call looks the file up again, so nothing is held here.
 */
package app.ads.control.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.AppState;

/**
 * 广告控制的偏好存储
 */
public final class PrefsStore {
    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        return AppState.getContext().getSharedPreferences("ads_control", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() writes to disk asynchronously; a read right after sees the new value in memory,
        // but the write can be lost if the process dies first.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
