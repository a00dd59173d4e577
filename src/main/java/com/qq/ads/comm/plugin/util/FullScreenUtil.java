/*
 * Reads and changes an activity's chrome: a window bar reached through ActivityHolder, the
 * platform action bar, and the window's fullscreen flag. getUiFlags packs the current state of all
 * three into one int, and applyUiFlags accepts such an int, so saving a value with the first and
 * later passing it to the second restores the earlier look. enterFullScreen hides both bars and
 * sets fullscreen directly. Each method skips the parts it cannot reach when the context has no
 * ActivityHolder or no underlying Activity.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.window.ActivityHolder;
import com.qq.e.comm.plugin.window.WindowController;

/**
 * UI flag bits: 1/2 action bar shown/hidden, 4/8 window bar shown/hidden,
 * 16/32 not fullscreen/fullscreen.
 */
public class FullScreenUtil {
    /**
     * Unwraps ContextWrapper layers recursively until an Activity appears. A chain that ends in a
     * non-wrapper context, such as an application context, gives null.
     */
    public static Activity getActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    public static boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * True only when the named class loads and the device runs API 14 or later. A missing class
     * gives false.
     */
    public static boolean isFeatureClassPresent() {
        String className = HexDecryptUtils.decrypt(new byte[]{}, 216);
        try {
            Class.forName(className);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            // class not available
        }
        return false;
    }

    /**
     * Same check as isFeatureClassPresent, for a second class name.
     */
    public static boolean isOtherFeatureClassPresent() {
        String className = Base64DecryptUtils.decrypt(new byte[]{}, 194);
        try {
            Class.forName(className);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            // class not available
        }
        return false;
    }

    public static boolean isBarShowing(ActivityHolder activityHolder) {
        WindowController windowController = activityHolder.getWindowController();
        return windowController == null ? false : windowController.isVisible();
    }

    /**
     * Disables the controller before showing or hiding it. With no controller, nothing happens.
     */
    public static void setBarVisible(ActivityHolder activityHolder, boolean z) {
        WindowController windowController = activityHolder.getWindowController();
        if (windowController != null) {
            windowController.setEnabled(false);
            if (z) {
                windowController.show();
            } else {
                windowController.hide();
            }
        }
    }

    /**
     * Each part sets one bit of its pair only when it can be read, so a part that is absent leaves
     * both of its bits clear. For example, a visible window bar, a hidden action bar and a
     * fullscreen window give 4 | 2 | 32 = 38.
     */
    @TargetApi(11)
    public static int getUiFlags(Context context) {
        ActivityHolder from = ActivityHolder.from(context);
        int i = 0;
        if (from != null) {
            i = 0 | (isBarShowing(from) ? 4 : 8);
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                i |= actionBar.isShowing() ? 1 : 2;
            }
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            if (attributes != null) {
                // 1024 is the FLAG_FULLSCREEN bit of the window layout flags.
                i |= (attributes.flags & 1024) > 0 ? 32 : 16;
            }
        }
        return i;
    }

    /**
     * When both bits of a pair are set, one bit wins: shown over hidden for the window bar, hidden
     * over shown for the action bar, and not-fullscreen over fullscreen. A pair with neither bit
     * set leaves that part unchanged, so a value of 0 changes nothing.
     */
    @TargetApi(11)
    public static void applyUiFlags(Context context, int i) {
        ActivityHolder from = ActivityHolder.from(context);
        if (from != null) {
            if ((i & 4) > 0) {
                setBarVisible(from, true);
            } else if ((i & 8) > 0) {
                setBarVisible(from, false);
            }
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                if ((i & 2) > 0) {
                    actionBar.hide();
                } else if ((i & 1) > 0) {
                    actionBar.show();
                }
            }
            if ((i & 16) > 0) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if ((i & 32) > 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @TargetApi(11)
    public static void enterFullScreen(Context context) {
        ActivityHolder from = ActivityHolder.from(context);
        if (from != null) {
            setBarVisible(from, false);
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            // setFlags with FLAG_FULLSCREEN as the mask changes only that bit and keeps the
            // window's other flags.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
