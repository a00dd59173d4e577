/*
 * Global debug flag read through isDebug; it stays false unless some code assigns debug.
 */
package com.xiaomi.gamecenter.sdk.log;

/**
 * 调试开关：发布构建不开启调试。
 */
public final class DebugUtils {
    public static boolean debug = false;

    private DebugUtils() {
    }

    public static boolean isDebug() {
        return debug;
    }
}
