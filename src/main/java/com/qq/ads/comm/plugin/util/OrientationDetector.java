/*
 * Turns raw tilt angles from an OrientationEventListener into fixed portrait, landscape or
 * reverse-landscape requests on a weakly held Activity, and reports each switch through
 * OrientationCallback. Sensor readings are acted on only while a system setting, read on every
 * event, equals 1. toggleOrientation flips the screen without waiting for the sensor and sets
 * transitionLocked; after that, the sensor path only records state until the device is turned to
 * match, then clears the lock. Events arrive only after setListening(true), and release disables
 * the listener and drops the Activity.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

public class OrientationDetector {
    public static interface OrientationCallback {
        public void onPortrait();

        public void onLandscape();

        public void onReverseLandscape();
    }

    /**
     * The order of these codes matters: the portrait branch tests currentState > STATE_PORTRAIT to
     * mean either landscape state.
     */
    private static final int STATE_PORTRAIT = 0;
    private static final int STATE_LANDSCAPE = 1;
    private static final int STATE_REVERSE_LANDSCAPE = 2;

    public OrientationEventListener orientationListener;
    public int currentState = STATE_PORTRAIT;
    public int lastState = STATE_PORTRAIT;
    /**
     * Held weakly so the detector does not keep a finished Activity alive; after release sets it
     * to null, toggleOrientation only logs and returns, and sensor switches still call the
     * callback but request no orientation.
     */
    public WeakReference<Activity> activityRef;
    public boolean listening;
    public OrientationCallback callback;

    /**
     * Set by the sensor path when it clears the lock and cleared by toggleOrientation. While
     * locked, a true flag lets a reading in a range that does not match currentState clear the
     * lock and take that range as currentState, with no callback and no orientation request.
     */
    public boolean portraitPending;
    public boolean landscapePending;

    /**
     * Set by toggleOrientation; while true, sensor readings only update the state fields and never
     * call the callback or request an orientation.
     */
    public boolean transitionLocked;

    public OrientationDetector(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        // The application context lets the listener work without holding a reference to the
        // Activity.
        initOrientationListener(activity.getApplicationContext());
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    /**
     * Events are delivered to onOrientationChanged only between enable and disable.
     */
    public void setListening(boolean listening) {
        this.listening = listening;
        if (listening) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    private void initOrientationListener(Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Reading the setting on each event means a change to it takes effect at once;
                    // if the setting is missing, the default 0 turns handling off.
                    boolean autoRotateOn = (Settings.System.getInt(context.getContentResolver(),
                            HexDecryptUtils.decrypt(new byte[]{}, 106), 0) == 1);

                    if (!autoRotateOn) {
                        return;
                    }

                    // Portrait is 0–30 or 330 and above, landscape 240–300, reverse landscape
                    // 61–119. Angles in the gaps, such as 45 or 200, and the unknown value -1
                    // reported when the device lies flat, leave the state unchanged.
                    if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                        // 竖屏
                        if (transitionLocked) {
                            // After a toggle to landscape, portrait readings are ignored unless
                            // portraitPending is set.
                            if (currentState > STATE_PORTRAIT && !portraitPending) {
                                return;
                            }
                            // The device now matches a toggle to portrait, so the lock clears
                            // without a callback, since toggleOrientation already reported the
                            // change.
                            landscapePending = true;
                            transitionLocked = false;
                            currentState = STATE_PORTRAIT;
                            return;
                        }

                        if (currentState <= STATE_PORTRAIT) {
                            return;
                        }
                        lastState = STATE_LANDSCAPE;
                        if (callback != null) {
                            callback.onPortrait();
                        }
                        // currentState changes only if the Activity is still reachable; otherwise
                        // the callback has already fired and the next portrait reading fires it
                        // again.
                        if (activityRef != null && activityRef.get() != null) {
                            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            currentState = STATE_PORTRAIT;
                        }
                    } else if (orientation >= 240 && orientation <= 300) {
                        if (transitionLocked) {
                            // After a toggle to portrait, landscape readings are ignored unless
                            // landscapePending is set.
                            if (currentState != STATE_LANDSCAPE && !landscapePending) {
                                return;
                            }
                            portraitPending = true;
                            transitionLocked = false;
                            currentState = STATE_LANDSCAPE;
                            return;
                        }

                        // Only exact landscape suppresses the switch, so a reading here moves
                        // reverse landscape straight to landscape.
                        if (currentState == STATE_LANDSCAPE) {
                            return;
                        }
                        lastState = STATE_PORTRAIT;
                        if (callback != null) {
                            callback.onLandscape();
                        }
                        if (activityRef != null && activityRef.get() != null) {
                            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            currentState = STATE_LANDSCAPE;
                        }
                    } else if (orientation > 60 && orientation < 120) {
                        if (transitionLocked) {
                            // Reverse-landscape readings during a lock count only when reverse
                            // landscape is already current or landscapePending is set; a toggle
                            // never sets reverse landscape itself.
                            if (currentState != STATE_REVERSE_LANDSCAPE && !landscapePending) {
                                return;
                            }
                            portraitPending = true;
                            transitionLocked = false;
                            currentState = STATE_REVERSE_LANDSCAPE;
                            return;
                        }

                        // Likewise, a landscape state switches directly to reverse landscape when
                        // a reading falls in this range.
                        if (currentState == STATE_REVERSE_LANDSCAPE) {
                            return;
                        }
                        lastState = STATE_PORTRAIT;
                        if (callback != null) {
                            callback.onReverseLandscape();
                        }
                        if (activityRef != null && activityRef.get() != null) {
                            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            currentState = STATE_REVERSE_LANDSCAPE;
                        }
                    } else {
                        return;
                    }
                    transitionLocked = false;
                }
            };
        }
    }

    /**
     * The constructor always creates the listener, so this check passes whenever release is called
     * on a constructed detector.
     */
    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            activityRef = null;
        }

    }

    /**
     * Flips between portrait and landscape; any state other than portrait, including reverse
     * landscape, goes to portrait. The lock is set before the Activity check, so if the Activity
     * has been collected the lock stays on while nothing else changes.
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            LogUtil.warn(HexDecryptUtils.decrypt(new byte[]{}, 174));
            return;
        }
        transitionLocked = true;
        if (currentState == STATE_PORTRAIT) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (callback != null) {
                callback.onLandscape();
            }
            currentState = STATE_LANDSCAPE;
            // Clearing this means portrait readings stay ignored until the device is turned to
            // landscape and clears the lock.
            portraitPending = false;
        } else {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (callback != null) {
                callback.onPortrait();
            }
            currentState = STATE_PORTRAIT;
            // Clearing this means landscape and reverse-landscape readings stay ignored until the
            // device is turned to portrait.
            landscapePending = false;
        }
    }
}
