/*
 * Logs each UI event and keeps the latest one in a volatile static, so any thread reads the newest
 * value.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * 界面事件通知：记入日志，保留最后一条。
 */
public final class UiNotifier {
    public static volatile String last;

    private UiNotifier() {
    }

    public static void post(String event) {
        last = event;
        Logger.d(Logger.DEF_TAG, "ui event ", event);
    }
}
