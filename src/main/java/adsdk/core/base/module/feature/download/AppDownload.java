package adsdk.core.base.module.feature.download;

// One app download of an ad.
public interface AppDownload {

    // start downloading the url, saved under that name
    void download(String url, String saveName);

    void openFile();

    void setListener(DownloadListener listener);
}
