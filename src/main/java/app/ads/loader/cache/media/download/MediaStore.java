/*
 * Storage contract keyed by ad id: open a write path, finish it by commit or discard, then read
 * the committed path.
 */
package app.ads.loader.cache.media.download;

public interface MediaStore {
    String getCacheKey(String adId);

    boolean finishEdit(String adId, boolean isPersistent);

    String getFilePath(String adId);

    String getCachedPath(String adId);
}
