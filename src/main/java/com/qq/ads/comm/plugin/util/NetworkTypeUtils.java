/*
 * Reads a per-ad-space integer type from SDK config and offers small tests and a display name
 * based on it. A value of 10000 or more is used as the key for a second lookup in ConfigCenter.
 * Each lookup overwrites the shared lastType field.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.config.ConfigCenter;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class NetworkTypeUtils {
    
    public static Integer lastType;      // 上次读取的值
    /**
     * Built lazily on the first getTypeName call and then reused.
     */
    public static Map<Integer, String> typeNames;
    
    public static int getTypeForKey(String adSpace) {
        lastType = SdkContext.getInstance().getSdkConfig().getInteger(adSpace, 0);
        // 10000 及以上的值作为另一个配置项的 key 再次读取
        if (lastType >= 10000) {
            lastType = ConfigCenter.getInstance().getInteger(String.valueOf(lastType), 0);
        }
        return lastType;
    }
    
    public static boolean isOtherType(String adSpace) {
        int type = getTypeForKey(adSpace);
        // Any type except 0 and 2 counts, including types resolved through the second lookup.
        return type != 0
                && type != 2;
    }
    
    public static boolean isZero(double num) {
        return num == 0;
    }
    
    public static boolean isFraction(double num) {
        // Both ends are excluded, so 0 and 1 return false.
        return num > 0 && num < 1;
    }
    
    public static boolean isTypeFour(String adSpace) {
        return getTypeForKey(adSpace) == 4;
    }

    public static String getTypeName(String adSpace) {
        if (typeNames == null) {
            typeNames = new HashMap<Integer, String>();
            typeNames.put(2,
                    HexDecryptUtils.decrypt(new byte[]{}, 143));
            typeNames.put(3,
                    Base64DecryptUtils.decrypt(new byte[]{}, 206));
            typeNames.put(4,
                    HexDecryptUtils.decrypt(new byte[]{-109, -48}, 210));
        }
        // Only types 2, 3 and 4 have names; any other type returns null.
        return typeNames.get(getTypeForKey(adSpace));
    }

}
