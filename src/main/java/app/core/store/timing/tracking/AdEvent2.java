package app.core.store.timing.tracking;

// The attribution event goes through the session store's uploader (its address is the setting AdEvent2.serverUrl).
public final class AdEvent2 {
    private AdEvent2() {
    }

    public static app.session.store.ads.common.AdEvent2 activityPosition() {
        return app.session.store.ads.common.AdEvent2.httpClient();
    }
}
