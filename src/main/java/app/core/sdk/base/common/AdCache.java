package app.core.sdk.base.common;

public final class AdCache {
    // Wall-clock time at which the app's process first loaded this class
    public static long startTime = System.currentTimeMillis();

    private AdCache() {
    }

    public static long getStartTime() {
        return startTime;
    }
}
