/*
 * Gets the device OAID for callers and caches the first non-empty value in a process-wide
 * singleton, with a cap on how many lookups are tried. getOaid uses DeviceIdUtils when CommonUtil
 * says to; otherwise it tries the service helper and then the settings helper. It stops looking
 * after three attempts. In a restricted environment it refuses: it throws in debug mode and
 * returns an empty string otherwise.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.DeviceIdUtils;
import com.xiaomi.onetrack.util.EnvironmentUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.helpers.OaidServiceHelper;
import com.xiaomi.onetrack.util.oaid.helpers.OaidSettingsHelper;

public class OaidManager {

    private final static String TAG = "";
    /**
     * Published with double-checked locking in getInstance. Because the field is volatile, threads
     * that skip the lock still see the fully built object.
     */
    private volatile static OaidManager instance;

    // 是否已经初始化
    private volatile boolean initialized = false;

    private volatile String oaid = "";

    private final int MAX_RETRY = 3;

    /**
     * Counts lookup attempts, successful or not. Once it reaches MAX_RETRY, an empty cache stays
     * empty.
     */
    private volatile int retryCount = 0;

    public OaidManager() {

    }

    public static OaidManager getInstance() {
        if (instance==null) {
            synchronized (OaidManager.class) {
                if (instance==null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    private boolean isRetryExhausted() {
        return retryCount >= MAX_RETRY;
    }

    /**
     * Example: if every source returns empty, the first three calls raise retryCount from 0 to 3
     * and each returns empty; the fourth call only logs and returns the empty cache. A non-empty
     * result is cached, so later calls return it without any lookup.
     */
    public String getOaid(Context context) {
        synchronized (oaid) {
            if (EnvironmentUtils.isRestricted()) {
                if (Logger2.debugMode) {
                    throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 2));
                } else {
                    Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 205));
                    return "";
                }
            }
            if (oaid==null || oaid.equals("")) {
                if (!isRetryExhausted()) {
                    if (CommonUtil.shouldUseDeviceIdUtils()) {
                        // This result is stored and returned even when it is null or empty, and it
                        // still uses up one attempt. The helpers below are not tried on this path.
                        oaid = DeviceIdUtils.getOaid(context);
                        retryCount++;
                        return oaid;
                    }
                    OaidServiceHelper oaidService = new OaidServiceHelper();
                    String oaidString = oaidService.getOaid(context);
                    if (oaidString!=null && !oaidString.equals("")) {
                        oaid = oaidString;
                        retryCount++;
                        return oaidString;
                    }

                    OaidSettingsHelper oaidSettings = new OaidSettingsHelper();
                    oaidString = oaidSettings.getOaid(context);
                    if (oaidString!=null && !oaidString.equals("")) {
                        oaid = oaidString;
                        retryCount++;
                        return oaidString;
                    }
                    retryCount++;
                } else {
                    Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 133));
                }
            }
            return oaid;
        }
    }
}
