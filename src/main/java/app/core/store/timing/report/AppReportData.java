package app.core.store.timing.report;

import app.session.store.ads.config.AdConfigManager;

// The ad ids the session store saved (its public adIds map): the attribution event adds them to its parameters.
public final class AppReportData {
    private AppReportData() {
    }

    public static AdConfigManager getInstance() {
        return AdConfigManager.getInstance();
    }
}
