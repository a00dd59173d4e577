/*
 * Looks up a class and its static Context method by reflection and returns the call's result as a
 * string. It returns "" when the result is null or when any step throws.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 通过系统的设备标识类（反射）读取 OAID；不存在时为空
 */
public class DeviceIdUtils {
    public static String getOaid(Context context) {
        try {
            Class<?> clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 0));
            Object value = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 1), Context.class).invoke(null, context);
            return value != null ? value.toString() : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
