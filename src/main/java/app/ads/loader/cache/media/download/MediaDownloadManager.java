/*
 * Coordinates ad media downloads between a MediaStore and a MediaDownloader, keeping ids in
 * progress in pending and passing results to registered Listeners. requestAdInternal adds the id
 * to pending, asks the store for a write path and hands both to the delegate; the delegate's
 * callbacks remove the id, commit or cancel the store edit and notify listeners. getCachedAd reads
 * a committed path and, when nothing is cached and the server is online, asks the proxy service
 * first.
 */
package app.ads.loader.cache.media.download;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.ad.mimo.sdk.track.cache.loader.AdDownloadListener;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.sdk.core.loader.util.AdExecutors;

public class MediaDownloadManager {
    public MediaStore store;
    public List<String> pending;
    public app.ads.loader.cache.impl.MediaDownloader delegate;
    public CopyOnWriteArraySet<Listener> listeners;
    public MediaDownloadManager(MediaStore ids, app.ads.loader.cache.impl.MediaDownloader delegate) {
        this.store = ids;
        this.delegate = delegate;
        // Synchronized because downloader threads remove ids while request calls add them.
        this.pending = Collections.synchronizedList(new ArrayList<String>());
        this.listeners = new CopyOnWriteArraySet<>();
        // Field initializers run before this body, so downloadListener is already set when handed
        // to the delegate.
        this.delegate.setListener(downloadListener);
    }

    public AdDownloadListener downloadListener = new AdDownloadListener() {
        @Override
        public void onAdLoaded(String id, boolean toast) {
            // toast carries the isCache value given to requestAdInternal; when set, a background
            // cache check is queued, and it does not delay the commit below.
            if (toast) {
                checkCacheAsync(id);
            }
            pending.remove(id);
            // A true result, which includes the case of no recorded edit, sends onAdLoaded; a
            // failed commit or flush sends onAdReady, the same notice as a failed download.
            boolean result = store.finishEdit(id, true);
            if (result) {
                notifyAdLoaded(id);
            } else {
                notifyAdReady(id);
            }
        }

        @Override
        public void onDownloadFailed(String id, int progress) {
            // Leaving pending lets the same id be requested again.
            pending.remove(id);
            // Cancelling deletes the partial temp file, so no half-written media is committed.
            store.finishEdit(id, false);
            notifyAdReady(id);
        }
    };

    public final void checkCacheAsync(final String id) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the returned status is logged; 0 and other values differ just in the
                    // message.
                    int cacheStat = new MsaDiskLruCacheProxyService(ActivityCallbacks.getContext())
                            .a(store.getCacheKey(id));
                    if (cacheStat == 0) {
                        AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 33),
                                Base64DecryptUtils.decrypt(new byte[]{}, 140));
                    } else {
                        String msg = HexDecryptUtils.decrypt(new byte[]{}, 154) + cacheStat;
                        AdLogger.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 114), msg);
                    }
                } catch (Throwable e) {
                    String msg = HexDecryptUtils.decrypt(new byte[]{}, 150) + e.getMessage();
                    AdLogger.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 84), msg);
                }
            }
        });
    }

    /**
     * Null entries are skipped; listeners run on the thread that delivered the result, which with
     * HttpMediaDownloader is a pool thread.
     */
    public final synchronized void notifyAdReady(String id) {
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 243) + id;
        AdLogger.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 215), log);
        for (Listener H : listeners) {
            if (H != null) {
                H.onAdReady(id);
            }
        }
    }

    public final synchronized void notifyAdLoaded(String id) {
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 204);
        AdLogger.logFormat(log, new Object[0]);
        for (Listener H : listeners) {
            if (H != null) {
                H.onAdLoaded(id);
            }
        }
    }

    /**
     * @param adId     ad id
     * @param isCache is cache
     */
    public void requestAd(String adId, boolean isCache) {
        // Passes false as the third flag, which becomes the delegate's checkNetwork argument, so
        // this path skips the network check.
        requestAdInternal(adId, isCache, false);
    }

    /**
     * Add observer
     *
     * @param l listener
     */
    public synchronized void addListener(Listener l) {
        listeners.add(l);
    }

    /**
     * Remove observer
     *
     * @param l listener
     */
    public synchronized void removeListener(Listener l) {
        listeners.remove(l);
    }


    /**
     * Real request
     *
     * @param id       id
     * @param isCache  is cache
     * @param isSplash is splash ad
     */
    public synchronized void requestAdInternal(String id, boolean isCache, boolean isSplash) {
        if (TextUtils.isEmpty(id)) {
            // Null or empty ids are ignored and no listener is called.
            return;
        }
        // 检查列表是否包含
        if (pending.contains(id)) {
            // A duplicate request returns silently; its listeners hear the outcome of the first
            // request.
            return;
        }
        // 添加进入列表
        pending.add(id);
        // 请求下载广告
        AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 61), new Object[0]);
        // getFilePath may return null; HttpMediaDownloader then queues nothing because the path is
        // empty.
        String targetPath = store.getFilePath(id);
        // Argument order maps isCache to the delegate's feed flag and isSplash to its checkNetwork
        // flag.
        delegate.load(id, targetPath, isCache, isSplash);
    }

    /**
     * onAdReady follows a failed download or failed commit, and onAdLoaded follows a committed
     * one.
     */
    public interface Listener {
        void onAdReady(String id);

        void onAdLoaded(String id);
    }

    /**
     * Lookup order: the local path first; if it is missing and serverIsOnline, the proxy service
     * is asked, and on status 0 an edit for the id is opened and committed before the local path
     * is read again.
     */
    public String getCachedAd(String adId, boolean serverIsOnline) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        String filePath = store.getCachedPath(adId);
        if (filePath != null) {
            AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 30),
                    Base64DecryptUtils.decrypt(new byte[]{}, 176));
            return filePath;
        } else if (serverIsOnline) {
            try {
                // 从服务端缓存获取广告
                int status = new MsaDiskLruCacheProxyService(ActivityCallbacks.getContext()).b(store.getCacheKey(adId));

                if (status == 0) {
                    AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 138),
                            Base64DecryptUtils.decrypt(new byte[]{}, 111));
                    // The commit renames whatever sits at the temp path; if nothing is there, the
                    // id is dropped from the cache index.
                    store.getFilePath(adId);
                    store.finishEdit(adId, true);
                } else {
                    AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 230),
                            Base64DecryptUtils.decrypt(new byte[]{}, 140) + status);
                }
            } catch (Throwable e) {
                String error = HexDecryptUtils.decrypt(new byte[]{}, 88) + e.getMessage();
               AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 80), error);
            }
            // 从本地缓存获取广告
            String newPath = store.getCachedPath(adId);
            // Still null if the proxy attempt did not put a committed file in place.
            return newPath;
        }
        // Reached only when serverIsOnline is false; it repeats the local lookup that just
        // returned null.
        return store.getCachedPath(adId);
    }
}
