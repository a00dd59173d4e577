package app.ads.loader.cache.impl;

public abstract class AppContextHolder {
    public AdEvent2 listener;

    public abstract void load(String adId, String url, boolean feed, boolean checkNetwork);

    public void notifyDownloadFailed(String adId, int failedCode) {
        if (null != listener) {
            listener.onDownloadFailed(adId, failedCode);
        }
    }

    public void setListener(AdEvent2 listener) {
        this.listener = listener;
    }

    public void notifyDownloadSucceeded(String adId, boolean feed) {
        if (null != listener) {
            listener.onDownloadSucceeded(adId, feed);
        }
    }
}
