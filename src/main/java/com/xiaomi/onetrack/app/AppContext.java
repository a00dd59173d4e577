/*
 * Static holder of the client's context and configuration, set through init by each OneTrack
 * instance. The rest of the client reads app id, channel, process and header text from it.
 */
package com.xiaomi.onetrack.app;

import android.content.Context;
import android.os.Process;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.util.CommonUtil;

import app.utils.AppState;

/**
 * OneTrack 的应用上下文与应用信息
 */
public class AppContext {
    private static volatile Context context;
    private static volatile Configuration configuration;

    public static void init(Context ctx, Configuration config) {
        // The application context is kept when available so the stored reference outlives any one
        // activity; otherwise the passed context is used.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        configuration = config;
    }

    public static Context getContext() {
        // Before init, this falls back to AppState.context, which may itself be null.
        return context != null ? context : AppState.context;
    }

    public static String getAppId() {
        // Empty string until init has run.
        return configuration != null ? configuration.getAppId() : "";
    }

    public static String getChannel() {
        return configuration != null ? configuration.getChannel() : "";
    }

    public static String getSdkInfo() {
        return CommonUtil.getSdkVersion();
    }

    public static String getProcessInfo() {
        Context ctx = getContext();
        // Package name, a colon and the process id; with no context, the part before the colon is
        // empty.
        return (ctx != null ? ctx.getPackageName() : "") + ":" + Process.myPid();
    }

    public static String getHeaderValue() {
        // App id, a slash and the SDK version.
        return getAppId() + "/" + CommonUtil.getSdkVersion();
    }
}
