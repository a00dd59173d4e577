/*
 * Shared settings singleton: init stores the Application and calls load, which reads three values
 * from the ad engine's config. The getters return whatever the most recent load left, and load can
 * be called again to refresh them.
 */
package app.ads.control.control.config;

import android.app.Application;

import com.adcore.AdCore;

/**
 * 广告 SDK 设置：取自广告引擎的设置，未下发时全部关闭
 */
public class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();
    public Application application;
    public boolean enabled;
    public boolean reportEnabled;
    public String displayConfig = "";

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
        load();
    }

    public void load() {
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing (null)
        // or other value switches the flag off.
        enabled = Boolean.parseBoolean(AdCore.getConfigValue("enabled"));
        reportEnabled = Boolean.parseBoolean(AdCore.getConfigValue("reportEnabled"));
        String display = AdCore.getConfigValue("displayConfig");
        // A missing display value becomes "", so getDisplayConfig never returns null.
        displayConfig = display == null ? "" : display;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public String getDisplayConfig() {
        return displayConfig;
    }
}
