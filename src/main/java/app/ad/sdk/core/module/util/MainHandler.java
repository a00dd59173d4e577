/*
 * Queues runnables on a Handler bound to the main looper, created once when the class loads.
 */
package app.ad.sdk.core.module.util;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
