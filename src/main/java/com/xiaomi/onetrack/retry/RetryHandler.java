/*
 * Schedules uploads on a Looper, using message codes as upload types. scheduleUpload queues an
 * immediate or delayed message for a type, and handleMessage asks EventUploader to upload that
 * type, but only once TrackConfig reports ready, allowed and not paused. When an upload attempt
 * returns false, a separate check message is queued with retryDelay. checkDbData then keeps
 * rescheduling that check with a doubling delay until an upload of type 2 returns true. While a
 * check message is pending, scheduleUpload queues nothing, and a network broadcast receiver is
 * registered at construction.
 */
package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import app.utils.Receivers;

public class RetryHandler extends Handler {
    private static final String TAG = null;

    private static final int SHORT_DELAY = 5000;

    private static final int MEDIUM_DELAY = 15000;

    private static final int MAX_DELAY = 1200000;

    /**
     * Message code for the database check; it shares the what space with upload types, so an
     * upload type of 1000 would be handled as the check.
     */
    private final int checkDbMessage = 1000;

    private final int initialRetryDelay = 10000;

    private final int maxRetryDelay = 1200000;

    /**
     * Current back-off for the check message: it starts at 10000 ms, doubles on each check whose
     * upload returns false, is capped at 1200000, and goes back to 10000 once the upload returns
     * true.
     */
    private int retryDelay = initialRetryDelay;

    private AtomicBoolean receiverFlag = new AtomicBoolean(false);

    private BroadcastReceiver networkReceiver = new ConnectionReceiver(this);

    public RetryHandler(Looper looper) {
        super(looper);
        registerNetworkReceiver(AppContext.getContext());
    }

    /**
     * Returns the handler's own AtomicBoolean instance, so a caller that sets it changes the state
     * this handler sees.
     */
    public static AtomicBoolean getReceiverFlag(RetryHandler retryHandler) {
        return retryHandler.receiverFlag;
    }

    // Looks for pending data in the database; while some remains, re-checks later with a doubling delay.
    private void checkDbData() {
        if (EventUploader.getInstance().uploadPending(2)) {
            this.retryDelay = initialRetryDelay;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 98),
                    HexDecryptUtils.decrypt(new byte[]{}, 129));
        } else {
            // Clearing any queued check before requeueing keeps exactly one pending. Example:
            // 10000 becomes 20000, 40000 and so on up to 640000, and the next doubling to 1280000
            // is capped at 1200000.
            removeMessages(checkDbMessage);
            this.retryDelay = this.retryDelay * 2;
            if (this.retryDelay > maxRetryDelay) {
                this.retryDelay = maxRetryDelay;
            }
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 176),
                    HexDecryptUtils.decrypt(new byte[]{}, 234) + this.retryDelay);
            sendEmptyMessageDelayed(checkDbMessage, this.retryDelay);
        }
    }

    private void registerNetworkReceiver(Context context) {
        // A null context skips registration without error.
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 15));
            Receivers.register(context, this.networkReceiver, intentFilter, this, false);
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 200),
                    Base64DecryptUtils.decrypt(new byte[]{}, 137) + e);
        }
    }

    public void scheduleUpload(int type, boolean immediately) {
        // A pending database check blocks all new upload scheduling, leaving retries to the check
        // itself.
        if (hasMessages(checkDbMessage)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 57),
                    Base64DecryptUtils.decrypt(new byte[]{}, 123) + type);
            return;
        }
        // An immediate request replaces any queued message of this type, while a non-immediate one
        // leaves an existing message alone so its timer is not pushed back.
        if (immediately) {
            removeMessages(type);
        }
        if (!hasMessages(type)) {
            long delay;
            if (immediately) {
                delay = 0L;
            } else {
                delay = TrackConfig.getInterval(type);
            }
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 216),
                    HexDecryptUtils.decrypt(new byte[]{}, 117) + type
                    + Base64DecryptUtils.decrypt(new byte[]{}, 45)
                    + delay);
            sendUploadMessage(type, delay);
        }
    }

    private void sendUploadMessage(int type, long delay) {
        // Removing first keeps at most one queued message per type.
        removeMessages(type);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 50),
                Base64DecryptUtils.decrypt(new byte[]{}, 17) + type
                + Base64DecryptUtils.decrypt(new byte[]{}, 216)
                + delay);
        sendEmptyMessageDelayed(type, delay);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages that arrive while the config is not ready, not allowed or paused are dropped
        // and not requeued.
        if (!TrackConfig.isReady() || !TrackConfig.checkAllowed() || TrackConfig.isPaused()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 73),
                    Base64DecryptUtils.decrypt(new byte[]{}, 43) + TrackConfig.isReady() + Base64DecryptUtils.decrypt(new byte[]{}, 244)
                    + TrackConfig.checkAllowed() + Base64DecryptUtils.decrypt(new byte[]{}, 230) + TrackConfig.isPaused());
            return;
        }
        int what = message.what;
        if (what == checkDbMessage) {
            checkDbData();
        } else {
            boolean uploadPending = EventUploader.getInstance().uploadPending(what);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 32),
                    Base64DecryptUtils.decrypt(new byte[]{}, 32) + uploadPending
                    + HexDecryptUtils.decrypt(new byte[]{}, 245) + what);
            if (!uploadPending) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 175),
                        Base64DecryptUtils.decrypt(new byte[]{}, 152));
                // Only one check is queued at a time, so a later failed upload neither resets nor
                // shortens the pending back-off.
                if (!hasMessages(checkDbMessage)) {
                    sendEmptyMessageDelayed(checkDbMessage, this.retryDelay);
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 142),
                            Base64DecryptUtils.decrypt(new byte[]{}, 103) + this.retryDelay);
                }
            }
        }
    }

    public void startChecking() {
        // StartCheckTask runs on TaskExecutor, not on this handler's Looper.
        TaskExecutor.execute(new StartCheckTask(this));
    }
}
