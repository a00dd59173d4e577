// Stand-in for the outside sync service (not rebuilt): records that it was started.
package com.adsync;

public final class SyncService {
    public static boolean started;

    private SyncService() {
    }

    public static void start() {
        started = true;
    }
}
