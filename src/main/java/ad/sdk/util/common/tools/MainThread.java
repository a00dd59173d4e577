package ad.sdk.util.common.tools;

import app.utils.AppState;

/**
 * Posts work to the main thread.
 */
public class MainThread {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppState.mainHandler.postDelayed(runnable, delayMillis);
    }
}
