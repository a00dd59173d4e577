/*
 * Posts a RetryTask to the RetryHandler for each connectivity broadcast except the first, using a
 * flag shared through RetryHandler.getReceiverFlag.
 */
package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化时重新安排上传；注册时的粘性广播跳过
 */
public class ConnectionReceiver extends BroadcastReceiver {
    public final RetryHandler handler;

    public ConnectionReceiver(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAndSet returns the old value: the first call sees false, sets true and returns early,
        // and each later call sees true and posts.
        if (!RetryHandler.getReceiverFlag(handler).getAndSet(true)) {
            return;
        }
        handler.post(new RetryTask(this));
    }
}
