/*
 * Keeps OneTrack values in one private SharedPreferences file, opened through the context held by
 * AppContext: remote config text with its version and expiry, a saved config, the time it was
 * saved, an event timestamp, and account and extra identity strings. Every accessor opens the file
 * again through prefs(). Every write goes through an editor with apply(), so it is queued
 * asynchronously and the caller never learns whether it succeeded. A missing string reads back as
 * an empty string and a missing long reads back as 0.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.app.AppContext;

/**
 * OneTrack 的本地偏好：远程配置、密钥交换结果、账号信息
 */
public class PrefUtils {
    private static final String PREFS = "onetrack_prefs";
    private static final String KEY_CONFIG_JSON = "config_json";
    private static final String KEY_CONFIG_VERSION = "config_version";
    private static final String KEY_CONFIG_EXPIRE = "config_expire";
    private static final String KEY_SAVED_CONFIG = "saved_config";
    private static final String KEY_CONFIG_TIME = "config_time";
    private static final String KEY_TIMESTAMP = "event_timestamp";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_EXTRA_ID = "extra_id";
    private static final String KEY_EXTRA_NAME = "extra_name";

    /**
     * If AppContext.getContext() returns null, this call throws a NullPointerException, so every
     * accessor needs that context to be set first.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The empty-string default means a caller cannot tell a stored empty value from a key that was
     * never written.
     */
    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getConfigJson() {
        return getString(KEY_CONFIG_JSON);
    }

    public static void setConfigJson(String json) {
        putString(KEY_CONFIG_JSON, json);
    }

    public static void setConfigVersion(String version) {
        putString(KEY_CONFIG_VERSION, version);
    }

    /**
     * Returns 0 until setConfigExpireTime has stored a value, for example on a fresh install.
     */
    public static long getConfigExpireTime() {
        return prefs().getLong(KEY_CONFIG_EXPIRE, 0L);
    }

    public static void setConfigExpireTime(long time) {
        prefs().edit().putLong(KEY_CONFIG_EXPIRE, time).apply();
    }

    public static String getSavedConfig() {
        return getString(KEY_SAVED_CONFIG);
    }

    public static void setConfig(String config) {
        putString(KEY_SAVED_CONFIG, config);
    }

    public static void saveConfigTime(long time) {
        prefs().edit().putLong(KEY_CONFIG_TIME, time).apply();
    }

    public static void saveTimestamp(long time) {
        prefs().edit().putLong(KEY_TIMESTAMP, time).apply();
    }

    public static String getAccountId() {
        return getString(KEY_ACCOUNT_ID);
    }

    public static String getExtraId() {
        return getString(KEY_EXTRA_ID);
    }

    public static String getExtraName() {
        return getString(KEY_EXTRA_NAME);
    }
}
