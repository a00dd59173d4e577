package com.qq.ads.comm.plugin.util;

import app.utils.AppLog;

/**
 * 插件日志：输出交给 AppLog
 */
public final class LogUtil2 {

    private LogUtil2() {
    }

    public static void log(Object... parts) {
        AppLog.logParts(3, parts);
    }
}
