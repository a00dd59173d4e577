/*
 * A static holder with no instances, whose context field stays null until init runs.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

/**
 * 内置广告 SDK 的入口：保存应用上下文，调试开关交给 SDK 的 ActivityCallbacks.setDebug
 */
public final class MimoSdk {
    public static Context context;

    private MimoSdk() {
    }

    public static void init(Context ctx) {
        // Stores the application context rather than ctx itself, so an Activity passed in is not
        // held for the life of the process.
        context = ctx.getApplicationContext();
    }

    public static void setDebugOn(boolean on) {
        app.ad.mimo.sdk.track.report.ActivityCallbacks.setDebug(on);
    }
}
