/*
 * Process-wide MediaDownloadManager built on a disk store below the app's files directory and an
 * HTTP downloader.
 */
package app.ad.mimo.sdk.track.cache.loader;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.ad.mimo.sdk.track.report.FileDirs;
import app.ads.loader.cache.feed.DiskMediaStore;
import app.ads.loader.cache.impl.HttpMediaDownloader;
import app.ads.loader.cache.media.download.MediaStore;
import app.ads.loader.cache.media.download.MediaDownloadManager;

public class MediaCache extends MediaDownloadManager {

    /**
     * Null until init runs, so getInstance returns null before then. volatile makes the fully
     * built instance visible to other threads.
     */
    public static volatile MediaCache instance = null;

    public MediaCache(MediaStore context, app.ads.loader.cache.impl.MediaDownloader base) {
        super(context, base);
    }

    public static MediaCache getInstance() {
        return instance;
    }

    /**
     * Double-checked locking: only the first call builds the cache, and later calls return at
     * once, whatever context they pass.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (MediaCache.class) {
                if (instance == null) {
                    // 200 MB cache below the app's files directory
                    DiskMediaStore contextParam = DiskMediaStore.create(FileDirs.getDirPath(context, Base64DecryptUtils.decrypt(new byte[]{}, 57)), 209715200L);
                    HttpMediaDownloader baseParam = new HttpMediaDownloader(context);
                    instance = new MediaCache(contextParam, baseParam);
                }
            }
        }
    }

}
