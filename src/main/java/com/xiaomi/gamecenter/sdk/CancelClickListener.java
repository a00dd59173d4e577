/*
 * Cancel button of the exit dialog: it hides the dialog view and reports EXIT_CANCELED to the
 * platform.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;

/**
 * 退出确认框的“取消”：关闭对话框，游戏继续。
 */
public class CancelClickListener implements View.OnClickListener {
    public final ExitConfirmDialogTask task;

    public CancelClickListener(ExitConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        dismiss(v);
        task.commplatform.finishExit(MiCommplatform.EXIT_CANCELED);
    }

    static void dismiss(View v) {
        // Hides the whole root view that holds the clicked button, not just the button;
        // ConfirmClickListener reuses this.
        v.getRootView().setVisibility(View.GONE);
    }
}
