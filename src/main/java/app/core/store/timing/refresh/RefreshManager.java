package app.core.store.timing.refresh;

import app.session.store.ads.config.AdConfigManager;

// What the report timer refreshes on each tick: the session store's ad ids, read again from the preferences.
public class RefreshManager {
    public static RefreshManager instance;

    public static RefreshManager getInstance() {
        if (instance == null) {
            instance = new RefreshManager();
        }
        return instance;
    }

    public void refresh() {
        AdConfigManager.getInstance().loadAdIdsFromPrefs();
    }
}
