/*
 * Process-wide holder whose public context and config fields are assigned directly by other code,
 * for example App.attachBaseContext sets context. The getters return whatever was assigned, or
 * null before that.
 */
package core.base.sdk.app.context;

import android.content.Context;

import core.base.sdk.app.config.ConfigStore;

/**
 * 持有应用上下文（启动时设置）与已打开的配置（未打开时为 null）
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    public Context context;
    public ConfigStore config;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public ConfigStore getConfig() {
        return config;
    }
}
