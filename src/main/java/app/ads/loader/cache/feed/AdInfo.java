package app.ads.loader.cache.feed;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.mimo.sdk.track.report.JsonUtils;
import app.ads.loader.cache.media.download.FeedAdManager;
import app.ad.mimo.sdk.track.report.AdLogger;

public class AdInfo implements FeedAdManager {

    public AdApiHolder activityPosition;
    public ConcurrentHashMap<String, AdApiHolder.ResponseCallback> adIds = new ConcurrentHashMap<>();

    public static AdInfo create(String file, long size) {
        try {
            AdInfo adInfo = new AdInfo();
            adInfo.activityPosition = AdApiHolder.open(new File(file), 1, 1, size);
            return adInfo;
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 177), e);
            return null;
        }
    }

    @Override
    public String getCacheKey(String url) {
        return keyOf(url) + Base64DecryptUtils.decrypt(new byte[]{}, 184);
    }

    @Override
    public boolean checkAd(String url, boolean ads) {
        AdApiHolder.ResponseCallback callback = adIds.get(url);
        adIds.remove(url);
        if (callback != null) {
            try {
                if (ads) {
                    callback.show();
                } else {
                    callback.cancel();
                }
                if (activityPosition == null) {
                    return false;
                }
                activityPosition.flush();
            } catch (Exception e) {
                AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 30), e);
                return false;
            }
        }
        return true;
    }

    @Override
    public String getFilePath(String url) {
        try {
            if (activityPosition == null) {
                return null;
            }
            AdApiHolder.ResponseCallback callback = activityPosition.getCallback(keyOf(url));
            if (callback != null) {
                // Remember the open callback so that consume() can finish it later
                if (adIds.putIfAbsent(url, callback) == null) {
                    return callback.getValue(0);
                }
            }
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 12), e);
        }
        return null;
    }

    @Override
    public String getCachedPath(String url) {
        String value = null;
        try {
            if (activityPosition == null) {
                return null;
            }
            AdApiHolder.CacheEntry cacheEntry = activityPosition.openEntry(keyOf(url));
            if (cacheEntry != null) {
                value = cacheEntry.readString(0);
                cacheEntry.close();
                activityPosition.flush();
            }
        } catch (Exception e) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 179), e);
        }
        return value;
    }

    public final String keyOf(String url) {
        return JsonUtils.toKey(url);
    }
}
