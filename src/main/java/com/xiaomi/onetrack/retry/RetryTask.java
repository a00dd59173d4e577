/*
 * Runnable that works through a ConnectionReceiver's handler. It starts the handler's check task
 * first, and then, if the network is connected, queues an upload message for each of types 0, 1
 * and 2 at its configured interval.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.util.Logger2;

public class RetryTask implements Runnable {
    public final ConnectionReceiver receiver;

    public RetryTask(ConnectionReceiver connectionReceiver) {
        this.receiver = connectionReceiver;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.receiver.handler.startChecking();
        try {
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{-4, -116, -32, -113, -18, -118, -34, -73, -38, -65, -51}, 169),
                    Base64DecryptUtils.decrypt(new byte[]{}, 43) + isNetworkConnected);
            if (isNetworkConnected) {
                for (int type : new int[]{0, 1, 2}) {
                    int interval = TrackConfig.getInterval(type);
                    // Types that already have a queued message are skipped, so their existing
                    // timers keep running.
                    if (!this.receiver.handler.hasMessages(type)) {
                        this.receiver.handler.sendEmptyMessageDelayed(type, interval);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the connectivity check or the interval lookup is logged and
            // swallowed; startChecking has already been called by then.
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 14),
                    Base64DecryptUtils.decrypt(new byte[]{}, 151) + e);
        }
    }
}
