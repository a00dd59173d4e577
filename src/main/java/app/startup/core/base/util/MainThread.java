/*
 * Posts runnables to AppState.mainHandler, either at once or after a delay in milliseconds.
 */
package app.startup.core.base.util;

import app.utils.AppState;

/**
 * 在主线程执行任务
 */
public final class MainThread {
    private MainThread() {
    }

    public static void execute(Runnable runnable) {
        AppState.mainHandler.post(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        AppState.mainHandler.postDelayed(runnable, delayMillis);
    }
}
