/*
 * Static switches that decide when tracking work may run. isReady needs both stored ids and no
 * block on the tag, the paused flag can be set and read from any thread, checkAllowed follows
 * network connectivity, and getInterval picks a wait interval by policy.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.SecretKeyManager;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.Logger2;

public class TrackConfig {
    private static String tag = Base64DecryptUtils.decrypt(new byte[]{}, 134);

    private static volatile boolean paused = false;

    private static volatile boolean enabled = true;

    /**
     * Any exception, for example an ids array with fewer than two elements, leaves status false,
     * so the method never throws.
     */
    public static boolean isReady() {
        boolean status = false;
        try {
            String[] ids = SecretKeyManager.getInstance().getIds();
            boolean hasIds = !TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]);
            boolean blocked = CommonUtil.isBlocked(tag);
            status = hasIds && !blocked;
        } catch (Exception e) {
            Logger2.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 13), e);
        }
        return status;
    }

    public static synchronized boolean isPaused() {
        return paused;
    }

    public static synchronized void setPaused(boolean paused) {
        TrackConfig.paused = paused;
    }

    public static boolean checkAllowed() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * Policy p reads list element p + 1, so policy 0 reads the second entry.
     */
    public static int getInterval(int policy) {
        // With debug logging on, the interval is always 0 and the list is not consulted.
        if (Logger2.debug) {
            Logger2.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 135));
            return 0;
        }
        // 1000 * 60 = 60000 is kept whenever the lookup throws, such as an index out of range or a
        // null element failing to unbox.
        int interval = 1000 * 60;
        try {
            interval = CommonConfigUpdater.getIntervals().get(policy + 1);

        } catch (Exception e) {
        }
        Logger2.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 213) + interval);
        return interval;
    }
}
