// Stand-in for the Umeng common SDK's configuration (not served by a registry): records every call in MobclickAgent.SENT.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
        MobclickAgent.record("preInit", appKey, channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        MobclickAgent.record("init", appKey, channel, deviceType, pushSecret);
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.record("setLogEnabled", enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        MobclickAgent.record("setProcessEvent", enabled);
    }
}
