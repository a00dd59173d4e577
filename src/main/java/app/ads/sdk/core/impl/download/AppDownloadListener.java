/*
 * Narrows DownloadListener to ad-level callbacks. Default methods turn a running download into
 * onShow, an error into onError(code), and a finished download into onLoaded, dropping the file
 * path, while pauses report nothing; implementers supply the rest.
 */
package app.ads.sdk.core.impl.download;

import adsdk.core.base.module.feature.download.ApkDownloader;
import adsdk.core.base.module.feature.download.DownloadListener;

public interface AppDownloadListener extends DownloadListener {
    void onShow();

    void onError(int code);

    void onInstallStart();

    void onInstallSuccess();

    void onLoad(ApkDownloader downloader, String message);

    void onLoaded(ApkDownloader downloader);

    void onProgress(ApkDownloader downloader, int progress);

    void onClose(ApkDownloader downloader);

    void onReward(ApkDownloader downloader, int amount);

    @Override
    default void onRunning(ApkDownloader downloader) {
        onShow();
    }

    @Override
    default void onPaused(ApkDownloader downloader) {
    }

    /**
     * This call resolves to the abstract onError(int), not back to this method, because the
     * argument list differs.
     */
    @Override
    default void onError(ApkDownloader downloader, int code) {
        onError(code);
    }

    @Override
    default void onDownloaded(ApkDownloader downloader, String filePath) {
        onLoaded(downloader);
    }
}
