/*
 * Queues a Runnable on AppState.mainHandler; it never runs inline, even when called from that
 * handler's thread.
 */
package app.ads.control.core.util;

import app.utils.AppState;

/**
 * 在主线程执行
 */
public final class UiThread {
    private UiThread() {
    }

    public static void post(Runnable runnable) {
        AppState.mainHandler.post(runnable);
    }
}
