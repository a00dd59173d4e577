/*
 * Hands runnables to AppState's main Handler. post runs on a later turn of the main loop;
 * postDelayed waits delayMillis first.
 */
package app.core.sdk.base.agent;

import app.utils.AppState;

/**
 * Posts work to the main thread.
 */
public class MainThreadPoster {
    public static void post(Runnable runnable) {
        AppState.mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppState.mainHandler.postDelayed(runnable, delayMillis);
    }
}
