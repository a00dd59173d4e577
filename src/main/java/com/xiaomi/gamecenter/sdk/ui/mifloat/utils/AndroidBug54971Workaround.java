package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

/**
 * 软键盘弹出与收起的通知。
 */
public final class AndroidBug54971Workaround {
    private AndroidBug54971Workaround() {
    }

    public interface KeyboardVisibilityListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed(int keyboardHeightInPx);
    }
}
