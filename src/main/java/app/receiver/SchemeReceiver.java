/*
 * Broadcast receiver that only logs each received intent's action and data string at debug level.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.utils.AppLog;

/**
 * 接收启动时注册的带 scheme 的广播，记录动作与数据
 */
public class SchemeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Null arguments are ignored rather than logged.
        if (context == null || intent == null) {
            return;
        }
        AppLog.logDebug(SchemeReceiver.class.getSimpleName(), intent.getAction() + " " + intent.getDataString());
    }
}
