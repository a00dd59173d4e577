/*
 * Static screen helpers: size from display metrics, status and navigation bar heights looked up
 * from the platform's dimension resources, and change checks. The checks keep the last orientation
 * and navigation bar height in static fields shared by every caller, so one caller's check moves
 * the baseline for the next.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸、方向与导航栏。
 */
public final class ScreenUtils {
    /**
     * -1 is never a real value here, so the first check after loading always reports a change.
     */
    private static int lastOrientation = -1;
    private static int lastNavigationBarHeight = -1;
    private static int statusBarHeight;

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** 方向是否变了 */
    public static boolean checkRotation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        // Returns true once per change, then records the new value: portrait, landscape, landscape
        // yields true, true, false.
        boolean changed = orientation != lastOrientation;
        lastOrientation = orientation;
        return changed;
    }

    /** 导航栏高度是否变了 */
    public static boolean checkNavigationBar(Context context) {
        int height = getNavigationBarHeight(context);
        boolean changed = height != lastNavigationBarHeight;
        lastNavigationBarHeight = height;
        return changed;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the framework's dimension by name; when it is absent the id is 0, and the
        // height counts as 0.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNavigationBarHidden(Context context) {
        // Landscape always counts as hidden, whatever the bar height.
        return getNavigationBarHeight(context) == 0
                || context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void refreshScreenInfo(Context context) {
        // Sets the orientation baseline without reporting, so a following checkRotation with the
        // same orientation returns false.
        lastOrientation = context.getResources().getConfiguration().orientation;
    }

    public static void refreshStatusBar(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Cached so that getStatusBarHeight needs no context; it stays 0 until this runs.
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }
}
