/*
 * Each method calls AppLog.logParts at a fixed level: error 0, warn 1, debug 3.
 */
package com.qq.ads.comm.plugin.util;

import app.utils.AppLog;

/**
 * 插件日志：输出交给 AppLog
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * String.valueOf turns a null request into the text "null" instead of throwing.
     */
    public static String describeRequest(Object request) {
        return String.valueOf(request);
    }

    public static void debug(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void error(Object... parts) {
        AppLog.logParts(0, parts);
    }

    public static void warn(Object... parts) {
        AppLog.logParts(1, parts);
    }
}
