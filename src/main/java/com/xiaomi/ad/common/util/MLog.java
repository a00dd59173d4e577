/*
 * Logs through AppLog.logParts: info at level 2, errors at level 0.
 */
package com.xiaomi.ad.common.util;

import app.utils.AppLog;

/**
 * 广告公共模块的日志
 */
public class MLog {
    public static void i(Object... parts) {
        AppLog.logParts(2, parts);
    }

    public static void e(Object... parts) {
        AppLog.logParts(0, parts);
    }
}
