/*
 * Static helpers for the floating ball's context: opening a page with a view intent, a refresh
 * hook that only logs, and a check that a context is still usable.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * 浮窗的上下文：打开平台页面，判断界面是否还在。
 */
public final class FloatContextUtils {
    private FloatContextUtils() {
    }

    /** 打开平台页面（page 为地址，extra 附加参数）；打不开时记日志 */
    public static void launch(Activity activity, String page, String extra) {
        try {
            // page and extra are joined with no separator before parsing. Any failure, such as no
            // activity to handle the intent, is logged and swallowed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page + extra));
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.e(Logger.DEF_TAG, "launch " + page + ": " + e);
        }
    }

    public static void refresh(Context context) {
        Logger.d(Logger.DEF_TAG, "float refresh");
    }

    public static boolean isValidContext(Context context) {
        // An activity is valid only while it is neither finishing nor destroyed; any other
        // non-null context is accepted.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
