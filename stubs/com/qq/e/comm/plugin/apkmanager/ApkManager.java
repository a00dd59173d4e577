// Stand-in for the ad-network core's APK download manager (outside code): it downloads nothing, so every status is 0.
package com.qq.e.comm.plugin.apkmanager;

public class ApkManager {
    private static final ApkManager INSTANCE = new ApkManager();

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public int getDownloadStatus(String url) {
        return 0;
    }
}
