/*
 * Static wrappers that read and write typed values in one SharedPreferences file of the SDK's
 * context, whose name comes from a decrypted constant.
 */
package com.qq.ads.comm.plugin.util;

import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class SharedPrefsUtil {
    public static int getIntPref(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static long getLongPref(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static String getStringPref(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static SharedPreferences getPrefs() {
        // Mode 0 is MODE_PRIVATE. The file is looked up on each call, and Android caches the
        // instance per name.
        return SdkContext.getInstance().getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 71), 0);
    }

    public static void putIntPref(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so no write failure
        // is reported. Each put uses a fresh editor, so keys are stored one at a time.
        getEditor().putInt(key, value).apply();
    }

    public static void putLongPref(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public static void putStringPref(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static void putBooleanPref(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }
}
