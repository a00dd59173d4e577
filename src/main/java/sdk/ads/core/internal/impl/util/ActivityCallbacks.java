package sdk.ads.core.internal.impl.util;

/** The SDK's debug switch ({@link app.ad.mimo.sdk.track.report.ActivityCallbacks#isDebugMode()}). */
public final class ActivityCallbacks {
    private ActivityCallbacks() {
    }

    public static boolean isDebugEnabled() {
        return app.ad.mimo.sdk.track.report.ActivityCallbacks.isDebugMode();
    }
}
