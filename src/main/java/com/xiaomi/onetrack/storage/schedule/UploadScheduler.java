/*
 * Runs upload work on a background thread. A lazily created singleton starts its own
 * HandlerThread, binds a SchedulerHandler to that thread's looper and registers a broadcast
 * receiver when it is built. requestUpload posts message type 0 with a delay from TrackConfig.
 * Further requests are dropped while one is pending, so a burst of requests leads to one upload.
 * Message type 10 checks connectivity and, if the device is online, replaces any pending type 0
 * with one due in 1000 ms. Every other type runs UploadWorker.uploadPendingEvents on the handler
 * thread.
 */
package com.xiaomi.onetrack.storage.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

import app.utils.Receivers;

public class UploadScheduler {
    private static final String TAG = null;
    static final int MSG_CHECK_NETWORK = 10;

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile UploadScheduler instance;

    private SchedulerHandler handler;

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor calls registerReceiver.
     */
    private BroadcastReceiver receiver = new UploadReceiver(this);

    private UploadScheduler() {
        HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 40));
        thread.start();
        // Because the handler uses the new thread's looper, handleMessage and the uploads it
        // starts run on that thread, not on the caller's.
        handler = new SchedulerHandler(thread.getLooper());
        registerReceiver(AppContext.getContext());
    }

    public static final class SchedulerHandler extends Handler {
        public SchedulerHandler(Looper looper) {
            super(looper);
        }

        // Schedules a delayed message of this type unless one is already pending.
        public void scheduleMessage(int type) {
            // A pending message of this type keeps its old due time, so requests do not push the
            // upload back; with a 60 s interval, two calls 1 s apart give one message due 60 s
            // after the first call.
            if (!hasMessages(type)) {
                long interval = TrackConfig.getInterval(type);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 224),
                        HexDecryptUtils.decrypt(new byte[]{}, 251) + type +
                                Base64DecryptUtils.decrypt(new byte[]{}, 50) + interval);
                sendMessageWithDelay(type, interval);
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 175),
                        HexDecryptUtils.decrypt(new byte[]{}, 204) + type);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 225),
                    Base64DecryptUtils.decrypt(new byte[]{}, 223) + msg.what);
            // The network check never uploads directly; when online it queues type 0 after 1000
            // ms, and handling that message runs the upload.
            if (msg.what == MSG_CHECK_NETWORK) {
                boolean isNetworkConn = NetworkUtils.isNetworkConnected();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 252),
                        Base64DecryptUtils.decrypt(new byte[]{}, 6) + isNetworkConn);
                if (isNetworkConn) {
                    sendMessageWithDelay(0, 1000);
                }
            } else {
                UploadWorker.uploadPendingEvents();
            }
        }

        // Cancel all pending tasks.
        public void cancelAll() {
            // A null token makes Handler remove every pending message and callback, whatever its
            // type.
            removeCallbacksAndMessages(null);
        }

        private void sendMessageWithDelay(int type, long delay) {
            // Removing first keeps at most one message of this type queued and resets its due
            // time, whereas scheduleMessage leaves an existing one alone.
            removeMessages(type);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 239),
                    HexDecryptUtils.decrypt(new byte[]{}, 162) + type + Base64DecryptUtils.decrypt(new byte[]{}, 107) + delay);
            sendEmptyMessageDelayed(type, delay);
        }
    }

    public void requestUpload() {
        handler.scheduleMessage(0); // message type 0 triggers an upload
    }

    public static UploadScheduler getInstance() {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    private void registerReceiver(Context context) {
        // Without a context no receiver is registered, but the handler and scheduling still work.
        if (context == null) return;
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 239));
            Receivers.register(context, receiver, filter, null, false);
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 48) + e);
        }
    }

    /**
     * Throws NullPointerException if scheduler is null.
     */
    public static SchedulerHandler getHandler(UploadScheduler scheduler) {
        return scheduler.handler;
    }

}
