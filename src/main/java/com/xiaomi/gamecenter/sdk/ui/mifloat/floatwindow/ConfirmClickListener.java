/*
 * Handles the OK button. It removes the mask and the confirm view, stores the hidden setting only
 * if the box is checked, and then posts a HideFloatTask.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettingUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/**
 * 隐藏确认框的“确定”：收起确认框，隐藏浮窗；勾选“不再提示”时记住隐藏（摇一摇可再显示）。
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final HideConfirmDialogRunnable runnable;
    public final View background;
    public final CheckBox checkBox;

    public ConfirmClickListener(HideConfirmDialogRunnable runnable, View background, CheckBox checkBox) {
        this.runnable = runnable;
        this.background = background;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        FloatViewHelper.removeView(background);
        FloatViewHelper.removeView(MiFloatManager.getConfirmView(runnable.manager));
        // Unchecked means the float is hidden for now only; the setting stays unchanged, so a
        // later show can display it again.
        if (checkBox.isChecked()) {
            FloatSettingUtils.setHidden(MiFloatManager.getContext(runnable.manager), true);
        }
        // Posted rather than run here, so the hide happens after this click has finished on the
        // main looper.
        MiFloatManager.getHandler(runnable.manager).post(new HideFloatTask(runnable.manager));
    }
}
