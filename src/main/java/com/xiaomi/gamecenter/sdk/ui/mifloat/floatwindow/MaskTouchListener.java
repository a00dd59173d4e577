/*
 * Returns true for every touch event, so the mask consumes it and nothing beneath it receives the
 * touch.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * 隐藏确认框的遮罩：吞掉触摸，不让游戏收到。
 */
public class MaskTouchListener implements View.OnTouchListener {
    public final HideConfirmDialogRunnable runnable;

    public MaskTouchListener(HideConfirmDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
