/*
 * Callbacks through which one ApkDownloader reports its progress, running, paused, error-code and
 * finished-file states.
 */
package adsdk.core.base.module.feature.download;

public interface DownloadListener {

    void onProgress(ApkDownloader download, int progress);

    void onRunning(ApkDownloader download);

    void onPaused(ApkDownloader download);

    void onError(ApkDownloader download, int code);

    void onDownloaded(ApkDownloader download, String filePath);
}
