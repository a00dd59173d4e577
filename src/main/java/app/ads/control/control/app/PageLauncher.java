/*
 * A static entry point that opens the primary page, using SdkSettings' display config as its URL;
 * an empty config opens nothing.
 */
package app.ads.control.control.app;

import android.app.Activity;

import app.ads.control.control.config.SdkSettings;

/**
 * 活动页入口：按显示配置打开主活动页
 */
public final class PageLauncher {
    private PageLauncher() {
    }

    public static void start(Activity activity) {
        AdPageManager.getInstance().showPrimary(activity, SdkSettings.getInstance().getDisplayConfig());
    }
}
