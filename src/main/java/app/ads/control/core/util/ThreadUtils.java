/*
 * Schedules a Runnable on AppState.mainHandler after the given delay in milliseconds; a zero delay
 * still queues it behind pending messages.
 */
package app.ads.control.core.util;

import app.utils.AppState;

/**
 * 延时在主线程执行
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppState.mainHandler.postDelayed(runnable, delayMillis);
    }
}
