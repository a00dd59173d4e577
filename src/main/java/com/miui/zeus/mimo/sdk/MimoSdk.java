package com.miui.zeus.mimo.sdk;

import android.content.Context;

/**
 * 内置广告 SDK 的入口：保存应用上下文与调试开关
 */
public final class MimoSdk {
    public static Context context;
    public static boolean debugOn;

    private MimoSdk() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
