/*
 * Finds the Activity behind a Context or a View tree, checks whether an Activity can still be
 * used, and reads a few system and SDK settings. getActivityFromView first tries the root view's
 * own context. Only if that fails does it walk the child views through getActivityFromGroup. Both
 * rely on getActivity to unwrap chains of ContextWrapper. bringAppToFront and
 * isGlobalSettingEnabled take the application context and configuration from the shared
 * SdkContext.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.Iterator;
import java.util.List;

public class ActivityUtil {
    /**
     * Recurses through each wrapper's base context until an Activity appears. A context that is
     * not a ContextWrapper, or null, fails the instanceof test and ends the chain with null.
     */
    public static Activity getActivity(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return getActivity(((ContextWrapper) context).getBaseContext());
    }

    public static Activity getActivityFromView(View view) {
        Activity activity = null;
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        if (rootView == null) {
            return null;
        }
        Activity rootActivity = getActivity(rootView.getContext());
        if (rootActivity != null) {
            return rootActivity;
        }
        // The children are scanned only when the root's own context does not unwrap to an
        // Activity.
        if (rootView instanceof ViewGroup) {
            activity = getActivityFromGroup((ViewGroup) rootView);
        }
        return activity;
    }

    public static Activity getActivityFromGroup(ViewGroup viewGroup) {
        Activity activity = null;
        if (viewGroup == null) {
            return null;
        }
        int childCount = viewGroup.getChildCount();
        // The scan is depth-first in child order. The first child that is itself a ViewGroup ends
        // the scan: its subtree's result is returned whether it is found or null, so siblings
        // after it are not examined.
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            activity = getActivity(childAt.getContext());
            if (activity != null) {
                return activity;
            }
            if (childAt instanceof ViewGroup) {
                return getActivityFromGroup((ViewGroup) childAt);
            }
        }
        return activity;
    }

    @SuppressLint("MissingPermission")
    public static void bringAppToFront() {
        // The config value defaults to 1, so an absent key lets the move go ahead. Only an
        // explicit 0 turns it off.
        if (SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 3), 1) != 0) {
            try {
                Context context = SdkContext.getInstance().getContext();
                String permission = HexDecryptUtils.decrypt(new byte[]{78, 32, 68, 54, 89, 48, 84, 122, 10, 111, 29, 112, 25, 106, 25, 112, 31, 113, 95, 13, 72, 7, 85, 17, 84, 6, 89, 13, 76, 31, 84, 7}, 47);
                // Below API 23 there are no runtime permission checks, so the permission counts as
                // granted. From API 23 on it must be granted at runtime.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 95));
                    // At most 20 running tasks are examined. If none has a top activity from this
                    // app's package, nothing is moved.
                    List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);
                    if (runningTasks != null) {
                        Iterator<ActivityManager.RunningTaskInfo> it = runningTasks.iterator();
                        while (it.hasNext()) {
                            ActivityManager.RunningTaskInfo runningTaskInfo = it.next();
                            // Move the first task belonging to this app to the front
                            if (context.getPackageName().equals(runningTaskInfo.topActivity.getPackageName())) {
                                // Flag 1 is ActivityManager.MOVE_TASK_WITH_HOME. Returning here
                                // ensures that at most one task is moved per call.
                                activityManager.moveTaskToFront(runningTaskInfo.id, 1);
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception inside the try, for example from a task whose topActivity is null,
                // is logged and swallowed, so callers do not see it.
                LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 224), e);
            }
        }
    }

    /**
     * Null is never alive. Before API 17 isDestroyed does not exist, so only isFinishing is
     * checked. From API 17 on, either flag makes the Activity count as not alive.
     */
    public static boolean isActivityAlive(Activity activity) {
        boolean z = false;
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isFinishing() ? false : true;
        } else {
            if (activity.isFinishing()) {
                return false;
            }
            if (activity.isDestroyed()) {
                return false;
            }
            z = true;
        }

        return z;
    }

    public static boolean isGlobalSettingEnabled() {
        Context context = SdkContext.getInstance().getContext();
        // Settings.Global exists only from API 17, so older devices always get false. Otherwise
        // the setting must equal exactly 1, and a missing setting reads as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Settings.Global.getInt(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 171), 0) == 1) {
            return true;
        }
        return false;
    }
}
