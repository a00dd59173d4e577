/*
 * Fetches one config key through ConfigManager, then stores false for that key in the shared map
 * returned by getKeyStates.
 */
package com.xiaomi.onetrack.config;

/**
 * 到期的配置项重新拉取，之后允许再次排期
 */
public class ConfigRefetchTask implements Runnable {
    public final ConfigManager.ConfigHandler handler;
    public final String key;

    public ConfigRefetchTask(ConfigManager.ConfigHandler handler, String key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    public void run() {
        ConfigManager.fetchConfig(key);
        // If fetchConfig throws, this put is skipped and the key keeps whatever state it had
        // before.
        ConfigManager.getKeyStates().put(key, false);
    }
}
