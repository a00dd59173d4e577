/*
 * Watches global layout of the activity's content view and tells a listener when the soft keyboard
 * opens or closes. The keyboard height is the root view height minus the bottom of the visible
 * window frame. An event fires only when the open-or-closed verdict flips.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出与收起的通知：按内容区可见高度的变化判断（键盘超过根视图高度的四分之一视为弹出）。
 */
public final class AndroidBug54971Workaround {
    private AndroidBug54971Workaround() {
    }

    public interface KeyboardVisibilityListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed(int keyboardHeightInPx);
    }

    /**
     * Each call registers one more layout listener on the content view's tree observer; nothing
     * here removes it.
     */
    public static void assistActivity(Activity activity, final KeyboardVisibilityListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Verdict from the last layout, starting as closed, so a first layout with no keyboard
            // reports nothing.
            private boolean opened;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int rootHeight = content.getRootView().getHeight();
                int keyboardHeight = rootHeight - visible.bottom;
                // Counts as open when the covered strip exceeds a quarter of the root height: with
                // a 2000 px root and a visible bottom of 1200, the 800 px gap exceeds 500.
                boolean open = keyboardHeight > rootHeight / 4;
                if (open != opened) {
                    opened = open;
                    if (open) {
                        listener.onSoftKeyboardOpened(keyboardHeight);
                    } else {
                        listener.onSoftKeyboardClosed(keyboardHeight);
                    }
                }
            }
        });
    }
}
