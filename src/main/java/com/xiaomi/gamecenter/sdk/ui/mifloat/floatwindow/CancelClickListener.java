/*
 * Removes the full-screen mask and the manager's confirm view without posting any hide task, so
 * the float stays as it was.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/**
 * 隐藏确认框的“取消”：收起确认框与遮罩，浮窗照常显示。
 */
public class CancelClickListener implements View.OnClickListener {
    public final HideConfirmDialogRunnable runnable;
    public final View background;

    public CancelClickListener(HideConfirmDialogRunnable runnable, View background) {
        this.runnable = runnable;
        this.background = background;
    }

    @Override
    public void onClick(View v) {
        // background is the same mask View that HideConfirmDialogRunnable created and added for
        // this dialog.
        FloatViewHelper.removeView(background);
        FloatViewHelper.removeView(MiFloatManager.getConfirmView(runnable.manager));
    }
}
