/*
 * Turns every broadcast it receives, whatever its action, into one MSG_CHECK_NETWORK message on
 * the scheduler's handler, so the check runs on that handler's thread rather than in onReceive.
 */
package com.xiaomi.onetrack.storage.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化时让 UploadScheduler 检查网络后上传
 */
public class UploadReceiver extends BroadcastReceiver {
    public final UploadScheduler scheduler;

    public UploadReceiver(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UploadScheduler.getHandler(scheduler).sendEmptyMessage(UploadScheduler.MSG_CHECK_NETWORK);
    }
}
