package app.ads.sdk.core.impl.download;

public interface AdApiHolder {
    void onShow();

    void onError(int code);

    void onInstallStart();

    void onInstallSuccess();

    void onLoad(AdEvent2 adEvent, String message);

    void onLoaded(AdEvent2 adEvent);

    void onProgress(AdEvent2 adEvent, int progress);

    void onClose(AdEvent2 adEvent);

    void onReward(AdEvent2 adEvent, int amount);
}
