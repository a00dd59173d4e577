/*
 * Keeps one ApkDownloader per ad in a process-wide singleton and starts downloads on request.
 * getAdEvent looks up or creates the downloader for an ad, attaches a LoggingListener around the
 * caller's listener only when it creates the downloader, and starts the download whenever it is
 * not already running. LoggingListener writes a log line for each callback, then forwards the
 * callback unchanged.
 */
package app.ads.sdk.core.impl.download;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.base.module.feature.download.ApkDownloader;
import app.ad.mimo.sdk.track.report.AdLogger;

public class AppDownloadManager<T extends BaseAdInfo> {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the published
     * instance fully visible to other threads.
     */
    public static volatile AppDownloadManager instance;

    /**
     * Keyed by the ad object itself, so lookups depend on BaseAdInfo's equals and hashCode; this
     * class never removes an entry.
     */
    public Map<T, ApkDownloader> events;

    public AppDownloadManager() {
        this.events = new HashMap();
    }

    public static AppDownloadManager getInstance() {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * The wrapper is built before the lookup but used only for a new downloader, so a later call
     * for the same ad keeps the first listener. A null listener leaves a new downloader with no
     * listener set.
     */
    public ApkDownloader getAdEvent(Context context, T t, AppDownloadListener listener) {
        LoggingListener adData = null;
        if (listener != null) {
            adData = new LoggingListener(listener);
        }
        ApkDownloader downloader = events.get(t);
        if (downloader == null) {
            downloader = new ApkDownloader(context);
            if (adData != null) {
                downloader.setListener(adData);
            }
            this.events.put(t, downloader);
        }
        // A call made while the download is running returns the existing downloader untouched;
        // whenever running is false, download is called again with the ad's action URL and package
        // name.
        if (!downloader.running) {
            downloader.download(t.getActionUrl(), t.getPackageName());
        }
        return downloader;
    }

    /**
     * Logs each callback before passing it on to the wrapped listener.
     */
    public static class LoggingListener implements AppDownloadListener {

        /**
         * Each callback forwards here without a null check; getAdEvent only wraps a non-null
         * listener.
         */
        public AppDownloadListener listener;

        public LoggingListener(AppDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onShow() {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 204), Base64DecryptUtils.decrypt(new byte[]{}, 94));
            this.listener.onShow();
        }

        @Override
        public void onError(int i) {
            String s = HexDecryptUtils.decrypt(new byte[]{}, 69) + i;
            AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 184), s);
            this.listener.onError(i);
        }

        @Override
        public void onInstallStart() {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 206));
            this.listener.onInstallStart();
        }

        @Override
        public void onInstallSuccess() {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 255));
            this.listener.onInstallSuccess();
        }

        @Override
        public void onLoad(ApkDownloader downloader, String s) {
            // onLoad, onProgress and onReward log a fixed format with an empty argument array, so
            // the message, progress and amount are forwarded but not logged.
            Object[] os = new Object[0];
            AdLogger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 186), os);
            this.listener.onLoad(downloader, s);
        }

        @Override
        public void onLoaded(ApkDownloader downloader) {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 73));
            this.listener.onLoaded(downloader);
        }

        @Override
        public void onProgress(ApkDownloader downloader, int i) {
            Object[] os = new Object[0];
            AdLogger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 154), os);
            this.listener.onProgress(downloader, i);
        }

        @Override
        public void onClose(ApkDownloader downloader) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 79));
            this.listener.onClose(downloader);
        }

        @Override
        public void onReward(ApkDownloader downloader, int i) {
            Object[] os = new Object[0];
            AdLogger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 240), os);
            this.listener.onReward(downloader, i);
        }
    }
}
