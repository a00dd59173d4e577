package app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

/**
 * Registers a broadcast receiver with the export flag that Android 13 and later ask for; earlier versions take none.
 */
public final class Receivers {
    private Receivers() {
    }

    /** handler: the thread that receives, null for the main thread; exported: the broadcasts come from other apps. */
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler handler, boolean exported) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, null, handler,
                    exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, null, handler);
        }
    }
}
