/*
 * Primary button of the connection-failed dialog; a click only dismisses the dialog passed in.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * 连接失败框的主按钮：关闭。
 */
public class ConnectFailedPrimaryClickListener implements View.OnClickListener {
    public final TimeoutDialogManager owner;
    public final Activity activity;
    public final AlertDialog dialog;

    public ConnectFailedPrimaryClickListener(TimeoutDialogManager owner, Activity activity, AlertDialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No reconnect follows here; the timeout dialog's primary button reconnects after
        // dismissing.
        dialog.dismiss();
    }
}
