/*
 * Keeps server URLs in a private SharedPreferences file. Each getter reads that file afresh and
 * returns "" when the key is missing. update copies every key of a JSON object into the file.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.app.AppContext;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 服务端地址：上传、远程配置、密钥交换；由远程配置的更新块写入
 */
public class ConfigStore {
    public static final String KEY_UPLOAD_URL = "upload_url";
    public static final String KEY_CONFIG_URL = "config_url";
    public static final String KEY_SERVER_URL = "server_url";
    private static final String PREFS = "onetrack_urls";
    /**
     * Created eagerly and holds no state of its own; all values live in the preferences file.
     */
    private static final ConfigStore instance = new ConfigStore();

    public static ConfigStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getUploadUrl() {
        return prefs().getString(KEY_UPLOAD_URL, "");
    }

    public String getConfigUrl() {
        return prefs().getString(KEY_CONFIG_URL, "");
    }

    public String getServerUrl() {
        return prefs().getString(KEY_SERVER_URL, "");
    }

    public void update(JSONObject update) {
        SharedPreferences.Editor editor = prefs().edit();
        Iterator<String> keys = update.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys other than the three named ones are stored as well, and an update that holds
            // only upload_url leaves the other two URLs as they were.
            editor.putString(key, update.optString(key));
        }
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // getter called right after update already sees the new values.
        editor.apply();
    }
}
