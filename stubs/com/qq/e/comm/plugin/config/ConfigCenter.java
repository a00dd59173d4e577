// Stand-in for the ad-network core's experiment config (outside code): answers from the settings given to init.
package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.core.SdkContext;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public int getInt(String expId, String key, int def) {
        return SdkContext.getInstance().getConfig().getInt(key, expId, def);
    }

    public int getInteger(String key, int def) {
        return SdkContext.getInstance().getConfig().getInt(key, def);
    }
}
