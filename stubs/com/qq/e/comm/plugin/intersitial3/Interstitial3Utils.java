// Stand-in for the ad-network core's Interstitial3Utils (outside code): a position supports the format unless the settings list it under "Interstitial3Utils".
package com.qq.e.comm.plugin.intersitial3;

import com.qq.e.comm.plugin.core.SdkContext;

public class Interstitial3Utils {
    public static boolean isSupported(String posId) {
        return SdkContext.getInstance().getConfig().getInt("Interstitial3Utils", posId, 1) == 1;
    }
}
