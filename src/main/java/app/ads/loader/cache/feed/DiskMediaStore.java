/*
 * Implements MediaStore over a DiskLruCache keyed by keyOf(url): a download is written to an
 * editor's temp path, then committed or dropped. getFilePath opens an edit and records it in
 * openEdits by url; finishEdit removes that record, saves or cancels it, then flushes the index.
 * getCachedPath returns the committed file's path. Errors are logged and returned as null or false
 * instead of being thrown.
 */
package app.ads.loader.cache.feed;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.mimo.sdk.track.report.JsonUtils;
import app.ads.loader.cache.media.download.MediaStore;
import app.ad.mimo.sdk.track.report.AdLogger;

public class DiskMediaStore implements MediaStore {

    public DiskLruCache cache;
    public ConcurrentHashMap<String, DiskLruCache.Editor> openEdits = new ConcurrentHashMap<>();

    /**
     * Returns null when the cache directory cannot be opened, so callers must check the result.
     */
    public static DiskMediaStore create(String file, long size) {
        try {
            DiskMediaStore store = new DiskMediaStore();
            store.cache = DiskLruCache.open(new File(file), 1, 1, size);
            return store;
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 177), e);
            return null;
        }
    }

    @Override
    public String getCacheKey(String url) {
        // The key passed to the proxy service is keyOf(url) followed by a fixed suffix.
        return keyOf(url) + Base64DecryptUtils.decrypt(new byte[]{}, 184);
    }

    @Override
    public boolean finishEdit(String url, boolean commit) {
        // Edits are tracked by the raw url, while the disk cache itself uses keyOf(url).
        DiskLruCache.Editor callback = openEdits.get(url);
        openEdits.remove(url);
        if (callback != null) {
            try {
                if (commit) {
                    callback.save();
                } else {
                    callback.cancel();
                }
                // The save or cancel above has already run; a null cache only skips the index
                // flush and reports false.
                if (cache == null) {
                    return false;
                }
                cache.flush();
            } catch (Exception e) {
                AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 30), e);
                return false;
            }
        }
        // Also reached when no edit was recorded for the url, so true does not prove that a file
        // was written.
        return true;
    }

    @Override
    public String getFilePath(String url) {
        try {
            if (cache == null) {
                return null;
            }
            DiskLruCache.Editor callback = cache.edit(keyOf(url));
            if (callback != null) {
                // Remember the open callback so that consume() can finish it later
                if (openEdits.putIfAbsent(url, callback) == null) {
                    return callback.getPath(0);
                }
            }
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 12), e);
        }
        // Null means there is no cache, an edit is already recorded for this url, or an exception
        // was raised; a second editor is discarded, so only one writer per url receives a path.
        return null;
    }

    @Override
    public String getCachedPath(String url) {
        String value = null;
        try {
            if (cache == null) {
                return null;
            }
            DiskLruCache.CacheEntry cacheEntry = cache.openEntry(keyOf(url));
            if (cacheEntry != null) {
                // Yields the committed file's absolute path, not its contents.
                value = cacheEntry.readString(0);
                cacheEntry.close();
                // Rewrites the index after each hit, so the file matches the map.
                cache.flush();
            }
        } catch (Exception e) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 179), e);
        }
        return value;
    }

    /**
     * Maps a url to the disk key through JsonUtils.toKey; both the disk entries and getCacheKey
     * derive from it.
     */
    public final String keyOf(String url) {
        return JsonUtils.toKey(url);
    }
}
