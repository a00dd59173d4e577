// Stand-in for the ad SDK's landing-page download callback interface (outside code): the members the program calls.
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onDownloadStarted(String key);

    void onDownloadProgressUpdated(String key, int progress);

    void onDownloadPaused(String key);

    void onDownloadFailed(String key, int errorCode);

    void onDownloadFinished(String key);

    void onCancelDownload(String key);

    void onInstallStart(String key);

    void onInstallSuccess(String key);

    void onInstallFailed(String key, int errorCode);
}
