/*
 * Downloads a file through the system DownloadManager into the app's external files directory and
 * reports its state to one DownloadListener. download first looks for a finished file under a name
 * built from the URL. If one exists, it reports the file as downloaded and enqueues nothing;
 * otherwise it enqueues a request and registers a DownloadObserver. Each change notification makes
 * the observer query the download by id and turn its status into a listener call: running, percent
 * progress, paused, downloaded path, or error -100. On success or failure the observer unregisters
 * itself, and openFile acts only after a success has set downloadedPath.
 */
package adsdk.core.base.module.feature.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.mimo.sdk.track.report.FileDirs;
import app.ad.mimo.sdk.track.report.JsonUtils;
import app.ad.mimo.sdk.track.report.AdLogger;

public class ApkDownloader implements AppDownload {
    public Context appContext;
    public DownloadManager downloadManager;
    public long downloadId;
    public DownloadListener listener;
    /**
     * Tells whether onRunning has been sent. The first RUNNING status only sets it and announces
     * it, later RUNNING statuses report progress, and success or failure clear it.
     */
    public boolean running;
    /**
     * Starts at 1, the value of DownloadManager.STATUS_PENDING, and afterwards holds the status
     * seen by the latest query.
     */
    public int lastStatus = 1;
    public String downloadedPath;
    /**
     * A main-looper handler given to each observer, so observer callbacks and the listener calls
     * they make run on the main thread.
     */
    public Handler handler;
    public ApkDownloader(Context context) {
        // Keeps the application context rather than the one passed in, so the downloader can
        // outlive the caller's context.
        this.appContext = context.getApplicationContext();
        this.downloadManager = (DownloadManager) appContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 240));
        running = false;
        handler = new Handler(Looper.getMainLooper());
    }
    public final void updateProgress(int progress) {
        if (listener != null) {
            listener.onProgress(this, progress);
        }
    }
    public final void notifyRunning() {
        if (listener != null) {
            listener.onRunning(this);
        }
    }
    public final void notifyPaused() {
        if (listener != null) {
            listener.onPaused(this);
        }
    }
    /**
     * Failures reach the listener as code -100, the same code download uses for a missing
     * directory or an empty URL.
     */
    public final void fail() {
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 212));
        if (listener != null) {
            listener.onError(this, -100);
        }
    }
    public final void notifyDownloaded(String filePath) {
        if (listener != null) {
            listener.onDownloaded(this, filePath);
        }
    }

    @Override
    public void download(String url, String saveName) {
        // adId holds the external directory path. If it is null or the URL is empty, the listener
        // gets -100 and nothing is enqueued.
        String adId = FileDirs.getExternalDirPath(appContext);
        if (adId == null || TextUtils.isEmpty(url)) {
            if (listener != null)
                listener.onError(this, -100);
            return;
        }
        // A file already present is reported through onDownloaded inside isAlreadyDownloaded, so
        // this return skips a second download.
        if (isAlreadyDownloaded(url)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Without a saveName, the notification title is the current time in milliseconds.
        request.setTitle(TextUtils.isEmpty(saveName) ? String.valueOf(System.currentTimeMillis()) : saveName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The name comes from JsonUtils.toKey(url), the same key isAlreadyDownloaded uses when it
        // rebuilds the path for this URL.
        String fileName = JsonUtils.toKey(url) + Base64DecryptUtils.decrypt(new byte[]{}, 103);
        request.setDestinationInExternalFilesDir(appContext, Base64DecryptUtils.decrypt(new byte[]{}, 115), fileName);
        downloadId = downloadManager.enqueue(request);
        // Each download gets its own observer, holding the id returned by enqueue and toKey(url)
        // plus a suffix, so the observer can rebuild the saved path on success.
        ContentObserver observer = new DownloadObserver(downloadId, JsonUtils.toKey(url) + HexDecryptUtils.decrypt(new byte[]{}, 196));
        appContext.getContentResolver().registerContentObserver(Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 228)), true, observer);
    }

    @Override
    public void openFile() {
        // Does nothing until an observer success has set downloadedPath to an existing file.
        if (adsdk.core.base.module.feature.util.file.FileUtils.exists(downloadedPath)) {
            app.ad.mimo.sdk.track.report.util.AndroidUtils.openFile(appContext, downloadedPath);
        }
    }

    @Override
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Follows one enqueued download. Its own downloadId field shadows the outer one, so inside
     * this class the name refers to the observer's id.
     */
    public class DownloadObserver extends ContentObserver {
        public long downloadId;
        public String suffix;
        public DownloadObserver(long downloadId, String target) {
            super(handler);
            this.downloadId = downloadId;
            this.suffix = target;
        }
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Any change under the observed URI tree, including changes for other downloads,
            // triggers a fresh query filtered by this observer's id.
            checkStatus();
        }
        public final void checkStatus() {
            DownloadManager.Query query;
            Cursor cursor = null;
            try {
                try {
                    query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    cursor = downloadManager.query(query);
                    // An empty cursor, such as for a removed download, sends no callback and
                    // leaves lastStatus unchanged.
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 230));
                        long bytesSoFar = cursor.getLong(index);
                        index = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 167));
                        long total = cursor.getLong(index);

                        index = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 36));
                        int status = cursor.getInt(index);
                        AdLogger.logDownload(Base64DecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 116), status);

                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL: // 下载完成
                                running = false;
                                // This resets the observer's own id, because of the shadowing.
                                downloadId = 0;
                                AdLogger.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 4));
                                String baseDir = FileDirs.getExternalDirPath(appContext);
                                if (baseDir != null) {
                                    // The listener gets the directory, a separator and the suffix.
                                    // If the directory is unavailable, no onDownloaded is sent,
                                    // but the observer is still unregistered.
                                    downloadedPath = baseDir + Base64DecryptUtils.decrypt(new byte[]{}, 237) + suffix;
                                    notifyDownloaded(downloadedPath);
                                }
                                appContext.getContentResolver().unregisterContentObserver(this);
                                break;
                            case DownloadManager.STATUS_FAILED:   // 下载失败
                                running = false;
                                downloadId = 0;
                                fail();
                                appContext.getContentResolver().unregisterContentObserver(this);
                                break;
                            // A pending download sends no callback and keeps waiting for the next
                            // change.
                            case DownloadManager.STATUS_PENDING:
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 80));
                                if (!running) {
                                    running = true;
                                    notifyRunning();
                                } else {
                                    // Progress is only reported once the running state has been announced
                                    String downloadTag = Base64DecryptUtils.decrypt(new byte[]{}, 186);
                                    AdLogger.logDownload(downloadTag, HexDecryptUtils.decrypt(new byte[]{}, 125), bytesSoFar, HexDecryptUtils.decrypt(new byte[]{}, 152), total);

                                    // Progress is an integer percent computed in long arithmetic:
                                    // 512 of 2048 bytes gives 512*100/2048 = 25. A total of zero
                                    // or less skips the update, which also avoids dividing by
                                    // zero.
                                    if (total > 0) {
                                        updateProgress((int) (bytesSoFar * 100 / total));
                                    }
                                }
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                // There is no guard here, so onPaused is sent on every change
                                // notification for as long as the download stays paused.
                                notifyPaused();
                                break;
                        }

                        // Updated after the listener calls, for every status including pending.
                        lastStatus = status;
                    }
                } catch (Exception ex) {
                    AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 142), ex);
                }
            } catch (Throwable t) {
                // An error that escapes still closes the cursor before it propagates
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ex) {
                        AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 85), ex);
                    }
                }
                throw t;
            }
            // On the normal path, and after an exception that was only logged, the cursor is
            // closed here.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 129), ex);
                }
            }
        }
    }
    /**
     * 检查文件是否已经下载
     */
    public final boolean isAlreadyDownloaded(String url) {
        // Checks the directory path, a separator and the name built from toKey(url). A hit is
        // reported through onDownloaded at once, on the caller's thread, and returns true. A null
        // directory or a missing file returns false.
        String fileName = JsonUtils.toKey(url) + Base64DecryptUtils.decrypt(new byte[]{}, 118);
        String baseDir = FileDirs.getExternalDirPath(appContext);
        if (baseDir != null) {
            String path = baseDir + HexDecryptUtils.decrypt(new byte[]{}, 88) + fileName;
            if (adsdk.core.base.module.feature.util.file.FileUtils.exists(path)) {
                notifyDownloaded(path);
                return true;
            }
        }
        return false;
    }
}
