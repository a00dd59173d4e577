/*
 * Passes string keys to a native method and returns its answer as a string, giving an empty string
 * whenever the feature is switched off or nothing comes back. processRequest is the single path:
 * it logs the key, checks the enabled flag from AppContextHolder, calls gUqTQK, and logs the
 * result. fetchDefault and getConfigValue both go through it, and getConfigValue also parses the
 * answer as a JSON object and picks one field. A single static callback slot can be set at any
 * time and fired later, and init hands off to Bootstrap.
 */
package com.ixlebex.helper;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.loader.Bootstrap;

import org.json.JSONException;
import org.json.JSONObject;

import shell.runtime.internal.internal.core.AppContextHolder;
import com.xiaomi.onetrack.util.Logger2;

public final class SdkHelper {
    /**
     * Holds at most one callback; each setCallback call replaces the previous one, and null clears
     * it.
     */
    private static Callback callback;

    private SdkHelper() {
    }

    /**
     * Never returns null: when disabled the native method is not called at all, and a null native
     * result also becomes the empty string.
     */
    public static String processRequest(String key) {
        String requestLog = Base64DecryptUtils.decrypt(new byte[]{}, 169) + key;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 226), requestLog);

        boolean enabled = AppContextHolder.getInstance().isEnabled();
        String value = "";
        if (enabled) {
            String result = gUqTQK(key);
            String responseLog = HexDecryptUtils.decrypt(new byte[]{}, 250) + key + Base64DecryptUtils.decrypt(new byte[]{}, 134) + result;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 193), responseLog);
            if (result != null) {
                value = result;
            }
        }

        return value;
    }

    public static String fetchDefault() {
        return processRequest(HexDecryptUtils.decrypt(new byte[]{}, 72));
    }

    /**
     * Implemented in native code; a null return is turned into the empty string by processRequest.
     */
    public static native String gUqTQK(String request);

    public static void init() {
        Bootstrap.initialize();
    }

    public static void invokeCallback() {
        // Read once into a local so the null check and the call use the same reference, even if
        // setCallback runs in between.
        Callback callback = SdkHelper.callback;
        if (callback != null) {
            callback.run();
        }
    }

    public static void setCallback(Callback callback) {
        SdkHelper.callback = callback;
    }

    /**
     * 根据 key 从配置 JSON 中取值
     * @param key 配置项 key
     * @return 配置值，没有时为空串
     */
    public static String getConfigValue(String key) {
        String value = "";

        // 读取配置 JSON
        String response = processRequest(HexDecryptUtils.decrypt(new byte[]{}, 234));
        // A null or empty response skips parsing, so the value stays empty.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject result = new JSONObject(response);
                if (result.has(key)) {
                    // String.valueOf turns non-string values into text, so a number 5 gives "5", a
                    // nested object gives its JSON text, and JSON null gives "null".
                    value = String.valueOf(result.get(key));
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and swallowed, so the caller still gets the empty
                // string.
                e.printStackTrace();
            }
        }

        // 记录日志
        String configLog = Base64DecryptUtils.decrypt(new byte[]{}, 33) + key + HexDecryptUtils.decrypt(new byte[]{}, 65) + value;
        // Logged on every path, including failures, with the value that is actually returned.
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 252), configLog);
        return value;
    }

    public interface Callback {
        void run();
    }
}
