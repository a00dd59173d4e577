package adsdk.core.base.module.feature.download;

public interface DownloadListener {

    void onProgress(AdEvent2 download, int progress);

    void onRunning(AdEvent2 download);

    void onPaused(AdEvent2 download);

    void onError(AdEvent2 download, int code);

    void onDownloaded(AdEvent2 download, String filePath);
}
