/*
 * Static log entry points that all forward their varargs to AppLog.logParts with a numeric level:
 * error and e pass 0, warn 1, info and i 2, debug, d and log 3, and verbose 4.
 */
package com.xiaomi.onetrack.util;

import app.utils.AppLog;

/**
 * 日志工具：各模块共用，输出交给 AppLog
 */
public final class Logger2 {

    /**
     * None of the methods here read these flags; callers such as SecretKeyManager.logIds check
     * debugEnabled themselves before logging.
     */
    public static boolean enabled;
    public static boolean debugEnabled;
    public static boolean debugMode;
    public static boolean debug;

    private Logger2() {
    }

    public static String makeTag(String tag) {
        return tag;
    }

    public static void d(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void debug(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void e(Object... parts) {
        AppLog.logParts(0, parts);
    }

    public static void error(Object... parts) {
        AppLog.logParts(0, parts);
    }

    public static void i(Object... parts) {
        AppLog.logParts(2, parts);
    }

    public static void info(Object... parts) {
        AppLog.logParts(2, parts);
    }

    public static void log(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void verbose(Object... parts) {
        AppLog.logParts(4, parts);
    }

    public static void warn(Object... parts) {
        AppLog.logParts(1, parts);
    }
}
