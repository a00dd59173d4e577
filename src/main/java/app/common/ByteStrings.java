/*
 * Switches the app-wide log level through one static setter.
 */
package app.common;

import app.utils.AppLog;

/**
 * 应用日志开关
 */
public final class ByteStrings {
    private ByteStrings() {
    }

    /**
     * 打开时输出全部级别(4)，关闭时只输出错误(1，默认)
     */
    public static void setDebugEnabled(boolean enabled) {
        AppLog.logLevel = enabled ? 4 : 1;
    }
}
