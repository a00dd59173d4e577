/*
 * Holds the help page prefix, one shared cached thread pool, and the hyEnabled flag read from the
 * saved init config. isHyEnabled also refreshes urlPrefix from that config as a side effect, so
 * the prefix is only current after it has run.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 帮助页的地址与平台的后台线程池；初始化配置里的 hyEnabled 开关。
 */
public final class HyUtils {
    /** 帮助页地址的前缀：由初始化配置（helpUrl）给出，未给出时为空 */
    public static String urlPrefix = "";
    /**
     * A cached pool creates threads on demand and reuses idle ones. Being static, one pool is
     * shared by every caller of getExecutor.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private HyUtils() {
    }

    public static String getUrlSuffix(Context context) {
        // For example, a package "a.b" gives "?pkg=a.b".
        return "?pkg=" + context.getPackageName();
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static boolean isHyEnabled(Application application) {
        String appId = MiCommplatform.appInfo == null ? null : MiCommplatform.appInfo.getAppId();
        // With no app info the saved config cannot be looked up, so the flag is false and
        // urlPrefix stays as it was.
        if (appId == null) {
            return false;
        }
        org.json.JSONObject config = AsyncInitUtils.loadInitConfig(application, appId);
        // optString falls back to the current prefix, so a config without helpUrl keeps any
        // earlier value instead of clearing it.
        urlPrefix = config.optString("helpUrl", urlPrefix);
        return config.optBoolean("hyEnabled", false);
    }
}
