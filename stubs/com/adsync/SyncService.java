// Stand-in for the outside sync service (not rebuilt): starts nothing.
package com.adsync;

public final class SyncService {
    private SyncService() {
    }

    public static void start() {
    }
}
