/*
 * Secondary button of the connection-timeout dialog. It only closes the dialog and starts no
 * reconnect, so any connection attempt already under way is left alone.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * 连接超时框的次按钮：关闭，继续等待。
 */
public class TimeoutSecondaryClickListener implements View.OnClickListener {
    public final TimeoutDialogManager owner;
    public final AlertDialog dialog;

    public TimeoutSecondaryClickListener(TimeoutDialogManager owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
