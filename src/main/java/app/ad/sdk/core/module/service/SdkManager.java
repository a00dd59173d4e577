package app.ad.sdk.core.module.service;

// The SDK's started state: start() is the last start-up step before the landing-page SDK.
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private volatile boolean started;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
