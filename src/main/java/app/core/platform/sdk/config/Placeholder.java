package app.core.platform.sdk.config;

import ObvoLix.model.common.common.config.RemoteConfig;

/** The platform's config values, by key: the game's config. */
public class Placeholder {
    private static final Placeholder INSTANCE = new Placeholder();

    public static Placeholder getInstance() {
        return INSTANCE;
    }

    public String activityPosition(String key) {
        return RemoteConfig.getInstance().get(key, "");
    }
}
