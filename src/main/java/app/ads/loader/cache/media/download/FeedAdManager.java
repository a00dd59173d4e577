package app.ads.loader.cache.media.download;

public interface FeedAdManager {
    String getCacheKey(String adId);

    boolean checkAd(String adId, boolean isPersistent);

    String getFilePath(String adId);

    String getCachedPath(String adId);
}
