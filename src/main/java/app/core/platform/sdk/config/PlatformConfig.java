package app.core.platform.sdk.config;

import ObvoLix.model.common.common.config.RemoteConfig;

/** The platform's config values, by key: the game's config. */
public class PlatformConfig {
    private static final PlatformConfig INSTANCE = new PlatformConfig();

    public static PlatformConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return RemoteConfig.getInstance().get(key, "");
    }
}
