/*
 * Thin wrappers that pass their varargs to AppLog with a level. log and print both pass 3, so they
 * behave alike; logError passes 0.
 */
package app.core.module.common.util;

import app.utils.AppLog;

/**
 * 日志工具：输出交给 AppLog
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logError(Object... parts) {
        AppLog.logParts(0, parts);
    }

    public static void print(Object... parts) {
        AppLog.logParts(3, parts);
    }
}
