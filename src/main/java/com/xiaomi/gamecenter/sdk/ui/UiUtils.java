/*
 * Static helper that shows a toast at once.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面小工具：toast（duration 1 为长）。
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static void showToast(Context context, String text, int duration) {
        // Any duration other than 1, including 0, gives a short toast.
        Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
