/*
 * The same lazy single-thread runner as HandlerThreadRunner, but with its own thread and handler,
 * so tasks posted here never wait in that runner's queue.
 */
package com.xiaomi.onetrack.retry;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class WorkThreadRunner {

    private static Handler handler;
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 241);
    private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 243);

    /**
     * Private, so the thread is created only by the first post.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (WorkThreadRunner.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable r) {
        ensureHandler();
        handler.post(r);
    }
}
