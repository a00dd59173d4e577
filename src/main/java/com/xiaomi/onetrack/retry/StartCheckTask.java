/*
 * Sends message 1000 to the RetryHandler only when none is already queued, so repeated runs do not
 * stack duplicate checks.
 */
package com.xiaomi.onetrack.retry;

/**
 * 开始检查库中剩余的事件
 */
public class StartCheckTask implements Runnable {
    public final RetryHandler handler;

    public StartCheckTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!handler.hasMessages(1000)) {
            handler.sendEmptyMessage(1000);
        }
    }
}
