package app.core.store.timing.config;

import app.session.store.ads.config.AdConfigManager;

// The report timer's setting: its delay and period in seconds, the session store's interval setting.
public class ReportTimerConfig {
    public static ReportTimerConfig config;

    public static ReportTimerConfig getConfig() {
        if (config == null) {
            config = new ReportTimerConfig();
        }
        return config;
    }

    public int getDelay() {
        return AdConfigManager.getInstance().getAdIntervalSeconds();
    }
}
