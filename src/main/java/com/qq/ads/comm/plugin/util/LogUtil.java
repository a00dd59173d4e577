package com.qq.ads.comm.plugin.util;

import app.utils.AppLog;

/**
 * 插件日志：输出交给 AppLog
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static String describeRequest(Object request) {
        return String.valueOf(request);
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

    public static void log(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logError(Object... parts) {
        AppLog.logParts(0, parts);
    }

    public static void logException(Object... parts) {
        AppLog.logParts(0, parts);
    }

    public static void logFormat(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logFormatted(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void print(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void w(Object... parts) {
        AppLog.logParts(1, parts);
    }

    public static void warn(Object... parts) {
        AppLog.logParts(1, parts);
    }
}
