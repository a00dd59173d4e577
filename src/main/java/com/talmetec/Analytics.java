package com.talmetec;

import java.util.HashMap;

import app.utils.AppLog;

/**
 * 统计事件入口：写入日志
 */
public final class Analytics {
    private Analytics() {
    }

    public static void onEvent(String event, HashMap<String, Object> params) {
        AppLog.logDebug(Analytics.class.getSimpleName(), event + " " + params);
    }
}
