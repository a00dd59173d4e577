/*
 * Gets an OAID by binding to a service, waiting up to two seconds for its binder, and asking it
 * through the OaidService proxy. The connection callback and getOaid share a one-slot blocking
 * queue: onServiceConnected offers the binder and getOaid polls for it. A refused bind, a timeout
 * or any thrown error yields an empty string. Every return passes through the finally block that
 * unbinds.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.aidl.OaidService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 绑定厂商的 OAID 服务读取 OAID；服务不存在时为空
 */
public class OaidServiceHelper {
    /**
     * Capacity 1, so offer drops a second binder that arrives while the first one is still waiting
     * to be taken.
     */
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                binders.offer(service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public String getOaid(Context context) {
        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 3));
        intent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 4));
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return "";
            }
            // Service connection callbacks arrive on the main thread, so a call made from that
            // thread waits the full 2 seconds and returns an empty string.
            IBinder binder = binders.poll(2, TimeUnit.SECONDS);
            return binder != null ? new OaidService.Proxy(binder).getOaid() : "";
        } catch (Throwable e) {
            Logger2.debug("OaidServiceHelper", "oaid service unavailable", e);
            return "";
        } finally {
            try {
                // Unbind errors are swallowed so they cannot replace the value being returned.
                context.unbindService(connection);
            } catch (Throwable ignored) {
            }
        }
    }
}
