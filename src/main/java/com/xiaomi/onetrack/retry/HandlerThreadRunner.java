/*
 * Runs posted Runnables in order on one lazily started background HandlerThread held in static
 * fields. post logs the caller's thread id, creates the handler on first use, then queues the task
 * on that thread's Looper.
 */
package com.xiaomi.onetrack.retry;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class HandlerThreadRunner {

    private static Handler handler;
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 140);
    private static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 75);


    public static void ensureHandler() {
        if (handler == null) {
            // The outer check skips the lock once the handler exists; the recheck under the lock
            // stops two racing callers from starting two threads.
            synchronized (HandlerThreadRunner.class) {
                if (handler == null) {
                    Log.d(HexDecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 61) + Thread.currentThread().getId());
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    // getLooper waits until the started thread has prepared its Looper, which is
                    // why start comes first.
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable r) {
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 165) + Thread.currentThread().getId());
        ensureHandler();
        handler.post(r);
    }

}
