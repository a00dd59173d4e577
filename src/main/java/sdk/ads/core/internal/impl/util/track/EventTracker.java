package sdk.ads.core.internal.impl.util.track;

import app.ad.mimo.sdk.track.report.stat.AdAnalytics;

/** The SDK's event report ({@link AdAnalytics}) under the config request's names. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String adId, String event, String type, long startTime, String detail) {
        AdAnalytics.reportEvent(adId, event, type, startTime, detail);
    }

    public static void setEnabled(boolean enabled) {
        AdAnalytics.setEnabled(enabled);
    }
}
