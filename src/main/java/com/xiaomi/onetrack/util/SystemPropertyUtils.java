/*
 * Reads an Android system property through reflection on SystemProperties. It returns the given
 * default if the lookup throws or yields null.
 */
package com.xiaomi.onetrack.util;

/**
 * 读取系统属性
 */
public class SystemPropertyUtils {
    public static String get(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
            return value != null ? value.toString() : defaultValue;
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
