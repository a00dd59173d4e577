package app.core.store.timing.config;

import app.session.store.ads.config.AdConfigManager;

// The report timer's setting: its delay and period in seconds, the session store's interval setting.
public class FeedAdManager {
    public static FeedAdManager config;

    public static FeedAdManager getConfig() {
        if (config == null) {
            config = new FeedAdManager();
        }
        return config;
    }

    public int getDelay() {
        return AdConfigManager.getInstance().getAdIntervalSeconds();
    }
}
