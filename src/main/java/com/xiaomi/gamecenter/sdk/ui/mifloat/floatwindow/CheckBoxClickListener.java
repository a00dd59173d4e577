/*
 * Click listener that holds the dialog runnable but does nothing on click; the CheckBox toggles
 * its own checked state.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

/**
 * “不再提示”勾选框：点击即切换，结果在确认时读取。
 */
public class CheckBoxClickListener implements View.OnClickListener {
    public final HideConfirmDialogRunnable runnable;

    public CheckBoxClickListener(HideConfirmDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
    }
}
