/*
 * Runnable that passes its one stored key to ConfigManager.fetchConfig and changes no other state.
 */
package com.xiaomi.onetrack.config;

/**
 * 后台拉取一个配置项
 */
public class KeyFetchTask implements Runnable {
    public final String key;

    public KeyFetchTask(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        ConfigManager.fetchConfig(key);
    }
}
