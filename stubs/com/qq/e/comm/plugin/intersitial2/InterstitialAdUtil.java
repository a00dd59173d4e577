// Stand-in for the ad-network core's InterstitialAdUtil (outside code): a position supports the format unless the settings list it under "InterstitialAdUtil".
package com.qq.e.comm.plugin.intersitial2;

import com.qq.e.comm.plugin.core.SdkContext;

public class InterstitialAdUtil {
    public static boolean isSupported(String posId) {
        return SdkContext.getInstance().getConfig().getInt("InterstitialAdUtil", posId, 1) == 1;
    }
}
