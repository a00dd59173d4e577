// Stand-in for the ad-network core's context (outside code): holds the Context and the settings JSONObject given to init.
package com.qq.e.comm.plugin.core;

import android.content.Context;

import com.qq.e.comm.plugin.core.setting.SettingManager;

import org.json.JSONObject;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private static volatile Context context;
    private static volatile SettingManager settings = new SettingManager(new JSONObject());
    private static final DeviceInfo DEVICE_INFO = new DeviceInfo();
    private static final AppInfo APP_INFO = new AppInfo();
    private static final SwitchConfig SWITCH_CONFIG = new SwitchConfig();

    protected SdkContext() {
    }

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, JSONObject settings) {
        SdkContext.context = context;
        SdkContext.settings = new SettingManager(settings != null ? settings : new JSONObject());
    }

    public Context getContext() {
        return context;
    }

    public SettingManager getConfig() {
        return settings;
    }

    public SettingManager getSdkConfig() {
        return settings;
    }

    public SettingManager getSettings() {
        return settings;
    }

    public SettingManager getSettingManager() {
        return settings;
    }

    public DeviceInfo getDeviceInfo() {
        return DEVICE_INFO;
    }

    public AppInfo getAppInfo() {
        return APP_INFO;
    }

    public SwitchConfig getSwitchConfig() {
        return SWITCH_CONFIG;
    }

    public static class DeviceInfo {
        public int getApiLevel() {
            return android.os.Build.VERSION.SDK_INT;
        }

        // The core reads device ids only after consent; the stand-in has none.
        public String getDeviceId() {
            return "";
        }

        public void setUserAgent(String userAgent) {
        }
    }

    public static class AppInfo {
        public String getPackageName() {
            return context != null ? context.getPackageName() : null;
        }

        public String getClientId() {
            return settings.getString("clientId", "");
        }
    }

    public static class SwitchConfig {
        public boolean isServiceStateEnabled() {
            return settings.getInt("serviceState", 0) == 1;
        }
    }
}
