/*
 * Persists the raw init response as JSON text in a private preferences file, one entry per app id,
 * and reads it back as a JSONObject.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONObject;

/**
 * 保存初始化应答的配置，按 appId 存入 SharedPreferences。
 */
public final class AsyncInitUtils {
    static final String FILE = "gamecenter_init";

    private AsyncInitUtils() {
    }

    public static void saveInitConfig(JSONObject response, MiAppInfo appInfo) {
        // Writes through the platform's application context, so saving needs no caller context.
        // apply writes to disk in the background, while the in-memory value is visible at once.
        MiCommplatform.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(appInfo.getAppId(), response.toString()).apply();
    }

    public static JSONObject loadInitConfig(Context context, String appId) {
        try {
            // An app id with nothing saved yields the "{}" default and so an empty object. Stored
            // text that fails to parse also ends in an empty object through the catch.
            return new JSONObject(context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(appId, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
