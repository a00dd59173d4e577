/*
 * Confirm button of the exit dialog. It hides the dialog view the same way as cancel, then reports
 * EXIT_CONFIRMED, which makes the platform run its exit steps.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;

/**
 * 退出确认框的“退出”：释放平台资源，告诉游戏退出。
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final ExitConfirmDialogTask task;

    public ConfirmClickListener(ExitConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        CancelClickListener.dismiss(v);
        task.commplatform.finishExit(MiCommplatform.EXIT_CONFIRMED);
    }
}
