package app.ads.loader.cache.media.download;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.ad.mimo.sdk.track.cache.loader.AdDownloadListener;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.sdk.core.loader.util.AdExecutors;

public class ViewFinder {
    public FeedAdManager adIds;
    public List<String> slotId;
    public app.ads.loader.cache.impl.AppContextHolder delegate;
    public CopyOnWriteArraySet<AppContextHolder> feedAds;
    public ViewFinder(FeedAdManager ids, app.ads.loader.cache.impl.AppContextHolder delegate) {
        this.adIds = ids;
        this.delegate = delegate;
        this.slotId = new ArrayList<>();
        this.feedAds = new CopyOnWriteArraySet<>();
        this.delegate.setListener(lastPosition);
    }

    public AdDownloadListener lastPosition = new AdDownloadListener() {
        @Override
        public void onAdLoaded(String id, boolean toast) {
            if (toast) {
                checkCacheAsync(id);
            }
            slotId.remove(id);
            boolean result = adIds.checkAd(id, true);
            if (result) {
                notifyAdLoaded(id);
            } else {
                notifyAdReady(id);
            }
        }

        @Override
        public void onDownloadFailed(String id, int progress) {
            slotId.remove(id);
            adIds.checkAd(id, false);
            notifyAdReady(id);
        }
    };

    public final void checkCacheAsync(final String id) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int cacheStat = new MsaDiskLruCacheProxyService(ActivityCallbacks.getContext())
                            .a(adIds.getCacheKey(id));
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

    public final synchronized void notifyAdReady(String id) {
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 243) + id;
        AdLogger.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 215), log);
        for (AppContextHolder H : feedAds) {
            if (H != null) {
                H.onAdReady(id);
            }
        }
    }

    public final synchronized void notifyAdLoaded(String id) {
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 204);
        AdLogger.logFormat(log, new Object[0]);
        for (AppContextHolder H : feedAds) {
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
        requestAdInternal(adId, isCache, false);
    }

    /**
     * Add observer
     *
     * @param l listener
     */
    public synchronized void addListener(AppContextHolder l) {
        feedAds.add(l);
    }

    /**
     * Remove observer
     *
     * @param l listener
     */
    public synchronized void removeListener(AppContextHolder l) {
        feedAds.remove(l);
    }


    /**
     * Real request
     *
     * @param id       id
     * @param isCache  is cache
     * @param isSplash is splash ad
     */
    public void requestAdInternal(String id, boolean isCache, boolean isSplash) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // 检查列表是否包含
        if (slotId.contains(id)) {
            return;
        }
        // 添加进入列表
        slotId.add(id);
        // 请求下载广告
        AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 61), new Object[0]);
        String targetPath = adIds.getFilePath(id);
        delegate.load(id, targetPath, isCache, isSplash);
    }

    public interface AppContextHolder {
        void onAdReady(String id);

        void onAdLoaded(String id);
    }

    public String getCachedAd(String adId, boolean serverIsOnline) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        String filePath = adIds.getCachedPath(adId);
        if (filePath != null) {
            AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 30),
                    Base64DecryptUtils.decrypt(new byte[]{}, 176));
            return filePath;
        } else if (serverIsOnline) {
            try {
                // 从服务端缓存获取广告
                int status = new MsaDiskLruCacheProxyService(ActivityCallbacks.getContext()).b(adIds.getCacheKey(adId));

                if (status == 0) {
                    AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 138),
                            Base64DecryptUtils.decrypt(new byte[]{}, 111));
                    adIds.getFilePath(adId);
                    adIds.checkAd(adId, true);
                } else {
                    AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 230),
                            Base64DecryptUtils.decrypt(new byte[]{}, 140) + status);
                }
            } catch (Throwable e) {
                String error = HexDecryptUtils.decrypt(new byte[]{}, 88) + e.getMessage();
               AdLogger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 80), error);
            }
            // 从本地缓存获取广告
            String newPath = adIds.getCachedPath(adId);
            return newPath;
        }
        return adIds.getCachedPath(adId);
    }
}
