/*
 * Reads one integer setting from the SDK config on first use, caches it in a volatile field and
 * answers two membership questions about it.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class ConfigCache {
    public static volatile Integer cachedType;

    public static int getCachedType() {
        if (cachedType == null) {
            // The fallback 1 makes isTypeTwoOrOne true and isTypeTwoOrThree false whenever the
            // config yields its default.
            cachedType = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 202), 1);
        }
        return cachedType;
    }

    public static boolean isTypeTwoOrThree() {
        int type = getCachedType();
        return type == 2 || type == 3;
    }

    public static boolean isTypeTwoOrOne() {
        int type = getCachedType();
        return type == 2 || type == 1;
    }
}
