/*
 * DisplayMetrics are read from the context's resources on every call, not cached.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class ScreenUtils {

    /**
     * Rounds to nearest: at density 2.75, 10 dp is 27.5 and becomes 28 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * metrics(context).density);
    }

    /**
     * Float division because density is a float: at density 3, 10 px is 3.33 and becomes 3 dp.
     */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / metrics(context).density);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
