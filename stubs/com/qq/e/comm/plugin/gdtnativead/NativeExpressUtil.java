// Stand-in for the ad-network core's NativeExpressUtil (outside code): a position supports the format unless the settings list it under "NativeExpressUtil".
package com.qq.e.comm.plugin.gdtnativead;

import com.qq.e.comm.plugin.core.SdkContext;

public class NativeExpressUtil {
    public static boolean isSupported(String posId) {
        return SdkContext.getInstance().getConfig().getInt("NativeExpressUtil", posId, 1) == 1;
    }
}
