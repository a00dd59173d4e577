/*
 * Detaches a view from its parent when that parent is a ViewGroup; a null view, or one without
 * such a parent, is left alone, and removeView makes the same call.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 把视图从父视图上取下。
 */
public final class FloatViewHelper {
    private FloatViewHelper() {
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void removeView(View view) {
        removeFromParent(view);
    }
}
