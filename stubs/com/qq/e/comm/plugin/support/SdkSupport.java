// Stand-in for the ad-network core's SDK support probe (outside code): answers from the settings given to init.
package com.qq.e.comm.plugin.support;

import android.content.Context;

import com.qq.e.comm.plugin.core.SdkContext;

public class SdkSupport {
    public static boolean isSupported(Context context) {
        return context != null && SdkContext.getInstance().getConfig().getInt("sdkSupport", 0) == 1;
    }
}
