/*
 * Static logging front that passes each call's parts unchanged to AppLog.logParts with a numeric
 * level: 0 for e and error, 1 for warn, 2 for i, and 3 for d, debug and log.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

import app.utils.AppLog;

/**
 * 平台日志：输出交给 AppLog
 */
public final class Logger {

    /**
     * Resolves to "Logger"; the shown callers pass it as the first part.
     */
    public static final String DEF_TAG = Logger.class.getSimpleName();

    private Logger() {
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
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

    public static void log(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void warn(Object... parts) {
        AppLog.logParts(1, parts);
    }
}
