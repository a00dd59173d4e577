package app.ads.sdk.core.impl.download;

import adsdk.core.base.module.feature.download.AdEvent2;
import adsdk.core.base.module.feature.download.DownloadListener;

public interface AppDownloadListener extends DownloadListener {
    void onShow();

    void onError(int code);

    void onInstallStart();

    void onInstallSuccess();

    void onLoad(AdEvent2 adEvent, String message);

    void onLoaded(AdEvent2 adEvent);

    void onProgress(AdEvent2 adEvent, int progress);

    void onClose(AdEvent2 adEvent);

    void onReward(AdEvent2 adEvent, int amount);

    @Override
    default void onRunning(AdEvent2 adEvent) {
        onShow();
    }

    @Override
    default void onPaused(AdEvent2 adEvent) {
    }

    @Override
    default void onError(AdEvent2 adEvent, int code) {
        onError(code);
    }

    @Override
    default void onDownloaded(AdEvent2 adEvent, String filePath) {
        onLoaded(adEvent);
    }
}
