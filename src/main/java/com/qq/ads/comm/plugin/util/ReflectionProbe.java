/*
 * Reads device-level values behind a reflected check: checkFlag calls a no-argument static method
 * found by reflection and caches whether its result equals an expected string. getSystemProperty
 * and getSettingsInt return "" or -1 unless that check passes, and getSystemProperty caches the
 * value it gets through invokeStaticMethod so later calls skip reflection.
 */
package com.qq.ads.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.lang.reflect.Method;

public class ReflectionProbe {
    public static String cachedString;
    public static Boolean cachedFlag;

    public static String getSystemProperty() {
        if (cachedString == null) {
            if (!checkFlag()) {
                // An empty string rather than null records the failed check, so later calls return
                // it without probing again.
                cachedString = "";
            } else {
                String key = HexDecryptUtils.decrypt(new byte[]{}, 22);
                String defaultValue = HexDecryptUtils.decrypt(new byte[]{}, 215);
                cachedString = invokeStaticMethod(key, defaultValue);
            }
        }
        return cachedString;
    }

    // Looks the key up through a reflected static getter; falls back to defaultValue on failure
    public static String invokeStaticMethod(String key, String defaultValue) {
        String result = defaultValue;
        if (!TextUtils.isEmpty(key)) {
            try {
                Class<?> clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 183));
                Method method = clazz.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 14), String.class);
                // The Class object is passed as the receiver, which is ignored because the
                // reflected method is static.
                Object value = method.invoke(clazz, key);
                result = (String) value;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 207) + result);
            } catch (Throwable e) {
                // Any failure here, including a missing class or a non-String result in the cast,
                // leaves defaultValue as the result.
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 50) + e.getMessage());
            }
        }
        return result;
    }

    public static int getSettingsInt() {
        int defaultValue = -1;
        if (!checkFlag()) {
            return defaultValue;
        }
        defaultValue = Settings.Secure.getInt(SdkContext.getInstance().getContext().getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 232), -1);
        return defaultValue;
    }

    public static boolean checkFlag() {
        if (cachedFlag == null) {
            String className = Base64DecryptUtils.decrypt(new byte[]{}, 13);
            String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 91);
            try {
                Class<?> clazz = Class.forName(className);
                Method method = clazz.getMethod(methodName);
                method.setAccessible(true);
                String validString = HexDecryptUtils.decrypt(new byte[]{}, 143);
                Object result = method.invoke(clazz);
                // Calling equals on the expected string means a null result gives false instead of
                // throwing.
                Boolean boolResult = validString.equals(result);
                cachedFlag = boolResult;
            } catch (Exception e) {
                // A reflection failure caches false, so the lookup is not retried while the
                // process lives.
                cachedFlag = false;
            }
            return cachedFlag;
        } else {
            return cachedFlag;
        }
    }
}
