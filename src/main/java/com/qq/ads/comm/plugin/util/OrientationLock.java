/*
 * Pins an Activity to the orientation it is currently shown in, and later puts back the
 * orientation it requested before. lockOrientation acts only when the requested value lets the
 * screen rotate; it maps the current configuration and display rotation to a fixed portrait,
 * landscape or reverse variant and records the earlier value in savedOrientations.
 * restoreOrientations reapplies every recorded value and empties the map, so each lock pairs with
 * one restore. The Safely variants log an IllegalStateException instead of throwing it.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Display;
import android.view.Surface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class OrientationLock {

    /**
     * Weak keys let a collected Activity drop out without being restored. Locking an already
     * locked Activity returns early, because its fixed orientation is not in
     * supportedOrientations, so the first saved value is kept.
     */
    public Map<Activity, Integer> savedOrientations = new WeakHashMap<Activity, Integer>(1);

    /**
     * Only orientations that still let the screen rotate need a lock; FULL_USER is added only from
     * API 18, the level where that constant exists.
     */
    public static final Set<Integer> supportedOrientations;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            supportedOrientations = Collections.unmodifiableSet(new HashSet<Integer>(Arrays.asList(new Integer[]{
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                    ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            })));
        } else {
            supportedOrientations = Collections.unmodifiableSet(new HashSet<Integer>(Arrays.asList(new Integer[]{
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                    ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
            })));
        }
    }

    private boolean supportsOrientationLock() {
        // True above API 8; at API 8 or below, the reverse orientations are never chosen.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    }

    /**
     * Only IllegalStateException is caught; any other exception still reaches the caller.
     */
    public void lockOrientationSafely(Activity activity) {
        try {
            lockOrientation(activity);
        } catch (IllegalStateException e) {
            LogUtil.warn(HexDecryptUtils.decrypt(new byte[]{}, 251), e);
        }
    }

    public void restoreOrientationsSafely() {
        try {
            restoreOrientations();
        } catch (IllegalStateException e) {
            LogUtil.warn(HexDecryptUtils.decrypt(new byte[]{}, 218), e);
        }
    }

    /**
     * <pre>
     *     0:SCREEN_ORIENTATION_LANDSCAPE
     *     1:SCREEN_ORIENTATION_PORTRAIT
     *     8:SCREEN_ORIENTATION_REVERSE_LANDSCAPE
     *     9:SCREEN_ORIENTATION_REVERSE_PORTRAIT
     * </pre>
     */
    public void lockOrientation(Activity activity) {
        int activityOrientation = activity.getRequestedOrientation();
        if (!supportedOrientations.contains(activityOrientation)) {
            return;
        }

        // The configuration gives portrait or landscape, and the display rotation gives which way
        // round. For example, landscape with ROTATION_270 locks to reverse landscape, landscape
        // with ROTATION_90 to landscape, and portrait with ROTATION_180 to reverse portrait.
        int screenOrientation = activity.getResources().getConfiguration().orientation;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        int rotation = defaultDisplay.getRotation();
        LogUtil.warn(Base64DecryptUtils.decrypt(new byte[]{}, 177)
                + (screenOrientation == 2 ? Base64DecryptUtils.decrypt(new byte[]{}, 188) : HexDecryptUtils.decrypt(new byte[]{}, 94))
                + Base64DecryptUtils.decrypt(new byte[]{}, 82) + rotation, new Object[0]);
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!supportsOrientationLock() || (rotation != Surface.ROTATION_180 && rotation != Surface.ROTATION_270)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        } else {
            if (!supportsOrientationLock() || (rotation != Surface.ROTATION_180 && rotation != Surface.ROTATION_90)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            }
        }
        // Recorded only after a lock is applied, so restore touches only the Activities this
        // method changed.
        savedOrientations.put(activity, activityOrientation);
    }

    public void restoreOrientations() {
        if (savedOrientations == null) {
            LogUtil.warn(Base64DecryptUtils.decrypt(new byte[]{}, 12));
            return;
        }
        // More than one entry only logs a warning; every entry is still restored.
        if (savedOrientations.size() > 1) {
            LogUtil.warn(Base64DecryptUtils.decrypt(new byte[]{}, 193));
        }

        int orientation;

        for (Activity activity : savedOrientations.keySet()) {
            if (activity == null) continue;

            orientation = savedOrientations.get(activity);
            activity.setRequestedOrientation(orientation);
        }
        // Clearing makes a second restore without a new lock do nothing.
        savedOrientations.clear();
    }
}
