package app.ads.sdk.core.impl.download;

import adsdk.core.base.module.feature.download.ApkDownloader;
import adsdk.core.base.module.feature.download.DownloadListener;

public interface AppDownloadListener extends DownloadListener {
    void onShow();

    void onError(int code);

    void onInstallStart();

    void onInstallSuccess();

    void onLoad(ApkDownloader adEvent, String message);

    void onLoaded(ApkDownloader adEvent);

    void onProgress(ApkDownloader adEvent, int progress);

    void onClose(ApkDownloader adEvent);

    void onReward(ApkDownloader adEvent, int amount);

    @Override
    default void onRunning(ApkDownloader adEvent) {
        onShow();
    }

    @Override
    default void onPaused(ApkDownloader adEvent) {
    }

    @Override
    default void onError(ApkDownloader adEvent, int code) {
        onError(code);
    }

    @Override
    default void onDownloaded(ApkDownloader adEvent, String filePath) {
        onLoaded(adEvent);
    }
}
