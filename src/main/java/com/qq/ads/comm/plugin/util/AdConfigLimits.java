/*
 * Looks up a per-placement limit for native, banner and interstitial ad types in the SDK settings,
 * with 50 as the fallback.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;

public class AdConfigLimits {
    public static int getAdLimit(AdType adType, String cl) {
        // 50 is both the fallback passed to getPlacementInt and the value returned directly for
        // any ad type not listed in the switch.
        int limit = 50;
        String suId;
        switch (adType) {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
            case EXPRESS2:
                suId = HexDecryptUtils.decrypt(new byte[] {}, 48);
                break;
            case UNIFIED_BANNER:
            case Banner2:
                suId = Base64DecryptUtils.decrypt(new byte[] {}, 166);
                break;
            case UNIFIED_INTERSTITIAL:
            case INTERSTITIAL3:
                suId = Base64DecryptUtils.decrypt(new byte[] {}, 127);
                break;
            default:
                return limit;
        }
        // Reads the setting under the key chosen by ad type, scoped by cl; when nothing is stored,
        // getPlacementInt receives 50 as its fallback.
        return SdkContext.getInstance().getSettings().getPlacementInt(suId, cl, limit);
    }
}
