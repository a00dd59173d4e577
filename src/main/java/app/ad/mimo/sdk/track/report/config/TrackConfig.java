/*
 * Volatile flags, so a change made on one thread is seen by readers on other threads without
 * locking. paused has no setter and is assigned directly.
 */
package app.ad.mimo.sdk.track.report.config;

// Switches of the SDK's event tracking.
public final class TrackConfig {
    public static volatile boolean paused;
    public static volatile boolean popupEnabled;
    public static volatile boolean debugEnabled;

    public static void setPopupEnabled(boolean enabled) {
        popupEnabled = enabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
