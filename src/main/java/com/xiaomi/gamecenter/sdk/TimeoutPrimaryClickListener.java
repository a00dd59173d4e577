/*
 * Primary button of the connection-timeout dialog: it closes the dialog, then asks SDKConnection
 * to connect to the platform service again.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * 连接超时框的主按钮：关闭并重新连接平台服务。
 */
public class TimeoutPrimaryClickListener implements View.OnClickListener {
    public final TimeoutDialogManager owner;
    public final AlertDialog dialog;

    public TimeoutPrimaryClickListener(TimeoutDialogManager owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SDKConnection.connectService();
    }
}
