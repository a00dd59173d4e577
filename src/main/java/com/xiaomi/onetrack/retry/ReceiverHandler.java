/*
 * Wraps each received intent, together with this receiver, in an IntentActionTask and posts it to
 * WorkThreadRunner, so onReceive itself does no work.
 */
package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 上传时机的广播交给后台线程处理
 */
public class ReceiverHandler extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WorkThreadRunner.post(new IntentActionTask(this, intent));
    }
}
