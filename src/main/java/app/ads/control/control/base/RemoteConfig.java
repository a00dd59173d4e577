/*
 * Shared singleton that asks the ad engine for a remote string by key and turns a null answer into
 * an empty string, so callers never get null.
 */
package app.ads.control.control.base;

import com.adcore.AdCore;

/**
 * 远程下发的键值：取自广告引擎；未下发的键为 ""
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        String value = AdCore.getRemoteString(key);
        return value == null ? "" : value;
    }
}
