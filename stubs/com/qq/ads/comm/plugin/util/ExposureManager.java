// Stand-in for the ad-network core's exposure counter (outside code): no ad is shown through it, so every count is 0.
package com.qq.ads.comm.plugin.util;

public class ExposureManager {
    private static final ExposureManager INSTANCE = new ExposureManager();

    public static ExposureManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public int getCount(String key) {
        return 0;
    }

    public int getTotalCount() {
        return 0;
    }
}
