// Stand-in for the ad-network core's format availability check (outside code): answers from the settings given to init.
package com.qq.e.comm.plugin.checker;

import android.content.Context;

import com.qq.e.comm.plugin.core.SdkContext;

public class AdTypeChecker {
    public static boolean isAvailable(String key, Context context, String posId) {
        return context != null && SdkContext.getInstance().getConfig().getInt(key, posId, 0) == 1;
    }
}
