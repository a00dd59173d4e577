/*
 * Base for media downloaders: subclasses implement load, and the two notify methods forward
 * outcomes to a single AdDownloadListener, doing nothing while none is set. setListener replaces
 * any previous listener.
 */
package app.ads.loader.cache.impl;

import app.ad.mimo.sdk.track.cache.loader.AdDownloadListener;

public abstract class MediaDownloader {
    public AdDownloadListener listener;

    public abstract void load(String adId, String url, boolean feed, boolean checkNetwork);

    public void notifyDownloadFailed(String adId, int failedCode) {
        if (null != listener) {
            listener.onDownloadFailed(adId, failedCode);
        }
    }

    public void setListener(AdDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * feed is passed through unchanged as the listener's second argument.
     */
    public void notifyDownloadSucceeded(String adId, boolean feed) {
        if (null != listener) {
            listener.onAdLoaded(adId, feed);
        }
    }
}
