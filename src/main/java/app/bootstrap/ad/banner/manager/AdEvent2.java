/*
 * Runs as a WorkManager ListenableWorker that downloads one file over HTTP into a local path,
 * resuming from the size of a partial file already on disk. startWork reads the settings from the
 * worker's input Data and calls download, whose completion callback settles the future returned by
 * ThreadUtils.submit. download enqueues one HttpCall, kept in currentCall so onStopped can cancel
 * it. The response handler streams the body into outputFile starting at downloadedBytes, posts
 * DownloadEvent objects on the default EventBus, and hands the finished file to saveFile.
 * lastProgress is shared with the read loop so that a progress event goes out only when the
 * percentage rises.
 */
package app.bootstrap.ad.banner.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.greenrobot.eventbus.EventBus;

import DeviceIdProvider.HttpCall;
import DeviceIdProvider.HttpClient;
import DeviceIdProvider.HttpCallback;
import DeviceIdProvider.Response;
import DeviceIdProvider.ResponseBody;
import DeviceIdProvider.Request;

import ad.ad.banner.ThreadUtils;

import app.bootstrap.ad.banner.DeviceIdProvider.FileScanner;
import com.xiaomi.onetrack.util.Logger2;
import app.bootstrap.ad.banner.DeviceIdProvider.JsonUtils;
import app.bootstrap.ad.banner.FeedAdManager.LockScreenManager;

public class AdEvent2 extends ListenableWorker {
    /**
     * Set by download before the request is enqueued, so onStopped can cancel the request in
     * flight; null until download runs.
     */
    public HttpCall currentCall;
    public HttpClient client;
    /**
     * Length of the partial file found when download starts, or 0 when there is none; the response
     * handler seeks to this offset before writing.
     */
    public long downloadedBytes;
    /**
     * Highest percentage reported so far. It starts at 0 and nothing in this class resets it, so a
     * percentage at or below it posts no event.
     */
    public int lastProgress = 0;
    /**
     * Opened in download when a partial file exists, otherwise in the response handler; closed in
     * the finally block after streaming.
     */
    public RandomAccessFile outputFile;

    public AdEvent2(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStopped() {
        // When WorkManager stops the worker, the enqueued call is cancelled; the null check covers
        // a stop that arrives before download has created the call.
        super.onStopped();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 171));
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The callback built here is the one passed to download. Its onFailure or onResponse
        // settles the completer, so the future finishes when the HTTP exchange ends, not when this
        // lambda returns.
        return ThreadUtils.submit(completer -> {
            HttpCallback callback = new HttpCallback() {
                @Override
                public void onFailure(HttpCall call, IOException e) {
                    completer.setException(e);
                }

                @Override
                public void onResponse(HttpCall call, Response response) {
                    completer.set(Result.success());
                }
            };
            // Defaults apply when a key is absent: false for the scanner flag, 1 for both ints, -1
            // for the screen saver id and true for the lock screen flag; a missing string comes
            // back null.
            Data inputData = getInputData();
            String url = inputData.getString(HexDecryptUtils.decrypt(new byte[]{}, 186));
            String savePath = inputData.getString(HexDecryptUtils.decrypt(new byte[]{}, 81));
            boolean requestScanner = inputData.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 85), false);
            int id = inputData.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 236), 1);
            int autoDownload = inputData.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 198), 1);
            long screenSaverId = inputData.getLong(HexDecryptUtils.decrypt(new byte[]{}, 170), -1L);
            boolean isSetLockScreen = inputData.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 134), true);
            String adPath = inputData.getString(Base64DecryptUtils.decrypt(new byte[]{}, 162));
            String md5 = inputData.getString(HexDecryptUtils.decrypt(new byte[]{}, 227));
            // Order matters: savePath becomes the base of the file path, screenSaverId becomes the
            // event id, then md5, adPath, the two flags and the two ints follow.
            download(url, savePath, screenSaverId, md5, adPath, requestScanner, isSetLockScreen, id, autoDownload, callback);
            return callback;
        });
    }


    /**
     * Called once the body is fully written. The file goes to LockScreenManager only when
     * isSetLockScreen is set, md5 and path are always written through JsonUtils, and FileScanner
     * scans the file only when requestScanner is set.
     */
    public final void saveFile(String path, String md5, boolean isSetLockScreen, boolean requestScanner) {
        File file = new File(path);
        if (isSetLockScreen) {
            LockScreenManager.load(getApplicationContext()).save(file, md5);
        }

        JsonUtils.write(Base64DecryptUtils.decrypt(new byte[]{}, 180), md5, path);
        if (requestScanner) {
            FileScanner.scanFile(getApplicationContext(), file);
        }
    }

    /**
     * Forwards to LockScreenManager only when the flag is true; download passes the progress
     * percentage as type and the URL as path.
     */
    public final void reportProgress(int type, String path, boolean isAutoSetLockScreen) {
        if (isAutoSetLockScreen) {
            LockScreenManager.load(getApplicationContext()).reportProgress(type, path);
        }
    }

    /**
     * Does nothing unless showNotification is true; download calls it once, on a 206 response
     * before any bytes are read, passing the URL as title.
     */
    public final void trackEventInternal(boolean showNotification, String adPath, String imagePath, int notificationId, int status, String title) {
        if (showNotification) {
            LockScreenManager.load(getApplicationContext())
                    .download(adPath, imagePath, title, notificationId, status);
        }
    }

    /**
     * Downloads the URL into the save path, resuming from the length of an
     * already present partial file.
     *
     * @param urlStrings URL to download
     */
    public void download(String urlStrings, final String first, final long id, String last, String str, boolean paramB, boolean paramB1, int paramInt1, int paramInt2, final HttpCallback listener) {
        // The target is the save path plus a fixed suffix, and the current length of that file
        // decides where writing resumes.
        final File file = new File(first + HexDecryptUtils.decrypt(new byte[]{}, 103));
        String fileName = Base64DecryptUtils.decrypt(new byte[]{}, 107) + file.getPath();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 130), fileName);
        // Example: a 1000-byte file left by an earlier run sets downloadedBytes to 1000, while a
        // missing path or a directory sets it to 0, so writing starts at the beginning.
        if (file.exists() && !file.isDirectory()) {
            try {
                this.outputFile = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 183));
                downloadedBytes = outputFile.length();
            } catch (FileNotFoundException e) {
                listener.onFailure(null, e);
            } catch (IOException e) {
                listener.onFailure(null, e);
            }
        } else {
            downloadedBytes = 0;
        }

        String tt = Base64DecryptUtils.decrypt(new byte[]{}, 163) + downloadedBytes;
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 223), tt);
        client = new HttpClient();
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.setUrl(urlStrings);
        // The header value is built around downloadedBytes, so the request carries the offset
        // computed above.
        final String range = HexDecryptUtils.decrypt(new byte[]{}, 218) + downloadedBytes + Base64DecryptUtils.decrypt(new byte[]{}, 69);
        requestBuilder.addHeader(Base64DecryptUtils.decrypt(new byte[]{}, 15), range);
        final Request request = requestBuilder.build();
        currentCall = client.newCall(request);
        currentCall.enqueue(new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                // Transport failure: a status 3 event carries the message, then listener fails the
                // worker's future.
                postEvent(new DownloadEvent(id, 3, (int) id, e.getMessage()));
                listener.onFailure(call, e);
            }

            @Override
            public void onResponse(HttpCall call, final Response response) {
                int responseCode = response.getCode();
                String responseMsg = HexDecryptUtils.decrypt(new byte[]{}, 84) + responseCode;
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 179), responseMsg);
                // 206 is HTTP Partial Content. Any other code, 200 included, takes the else branch
                // and fails the work.
                if (responseCode == 206) {//只要判断是否分段下载即可
                    int len = 2048;
                    byte[] buf = new byte[len];
                    InputStream is = null;
                    try {
                        // contentLength counts only the bytes sent in this response, so it is
                        // added to the bytes already saved to get the full size.
                        long total = response.body().contentLength();
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 49) + total);
                        trackEventInternal(paramB, last, str, paramInt1, paramInt2, urlStrings);
                        postEvent(new DownloadEvent(id, 0, 0, (int) (1.0F * total / total * 100.0F)));
                        is = response.body().byteStream();

                        // Covers the case where no partial file existed and download left
                        // outputFile null.
                        if (outputFile == null) {
                            outputFile = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 245));
                        }
                        long newDownloadedBytes = getDownloadedBytes(AdEvent2.this);
                        // Example: 1000 bytes already saved and a contentLength of 3000 give 4000
                        // as the denominator; after 1000 more bytes are read, progress is 2000 /
                        // 4000 * 100 = 50.
                        long newTotalBytes = newDownloadedBytes + total;
                        long newDownloadedBytes2 = newTotalBytes;
                        // Seeking to the saved length puts the new bytes after the partial data
                        // instead of over it.
                        outputFile.seek(newDownloadedBytes);
                        int written = 0;
                        while ((written = is.read(buf)) != -1) {
                            newDownloadedBytes += written;
                            outputFile.write(buf, 0, written);
                            int progress = (int) ((float) newDownloadedBytes * 1.0F / newDownloadedBytes2 * 100.0F);
                            // Only a rise above lastProgress posts a status 1 event, so each
                            // percentage is reported once rather than on every 2048-byte read.
                            if (progress > lastProgress) {
                                lastProgress = progress;
                                long filePointer = outputFile.getFilePointer();
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 105) + progress);
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 223) + filePointer);
                                callReportProgress(AdEvent2.this, progress, urlStrings, paramB);
                                postEvent(new DownloadEvent(id, 1, progress, filePointer));
                            }
                        }

                        // Reached only after the stream signals end of data; status 2 then carries
                        // the path, and listener marks the work successful.
                        saveFile(file.getPath(), last, paramB1, paramB);
                        postEvent(new DownloadEvent(id, 2, file.getPath()));
                        listener.onResponse(call, response);
                    } catch (IOException e) {
                        postEvent(new DownloadEvent(id, 3, (int) id, e.getMessage()));
                        listener.onFailure(call, e);
                    } finally {
                        // Both streams close whether streaming succeeded or not. An error while
                        // closing is ignored, so it cannot replace the outcome already passed to
                        // listener.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (outputFile != null) {
                                outputFile.close();
                            }
                        } catch (IOException e) {

                        }
                    }
                } else {
                    // The body is logged when present, then the response message becomes an
                    // IOException, so this path reports failure the same way as a transport error.
                    ResponseBody body = response.body();
                    if (body != null) {
                        String s = Base64DecryptUtils.decrypt(new byte[]{}, 53) + body.toString();
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 83), s);
                    }
                    IOException ioException = new IOException(response.message());
                    postEvent(new DownloadEvent(id, 3, (int) id, ioException.getMessage()));
                    listener.onFailure(call, ioException);
                }
            }
        });
    }

    // Static accessors for the worker's state and helpers.
    public static long getDownloadedBytes(AdEvent2 adEvent2) {
        return adEvent2.downloadedBytes;
    }

    public static void callReportProgress(AdEvent2 adEvent2, int p1, String p2, boolean p3) {
        adEvent2.reportProgress(p1, p2, p3);
    }

    /**
     * Returns the assigned value so a caller can assign and use it in one expression.
     */
    public static RandomAccessFile setOutputFile(AdEvent2 adEvent2, RandomAccessFile file) {
        adEvent2.outputFile = file;
        return file;
    }

    public static int getLastProgress(AdEvent2 adEvent2) {
        return adEvent2.lastProgress;
    }

    public static void callSaveFile(AdEvent2 adEvent2, String path, String md5, boolean isSetLockScreen, boolean requestScanner) {
        adEvent2.saveFile(path, md5, isSetLockScreen, requestScanner);
    }

    public static void callTrackEvent(AdEvent2 adEvent2, boolean showNotification, String adPath, String imagePath, int notificationId, int status, String title) {
        adEvent2.trackEventInternal(showNotification, adPath, imagePath, notificationId, status, title);
    }

    public static RandomAccessFile getOutputFile(AdEvent2 adEvent2) {
        return adEvent2.outputFile;
    }

    public static int setLastProgress(AdEvent2 adEvent2, int progress) {
        adEvent2.lastProgress = progress;
        return progress;
    }

    /**
     * Subscribers on the default EventBus receive start, progress, completion and failure updates,
     * each keyed by the id passed to download.
     */
    public void postEvent(DownloadEvent event) {
        EventBus.getDefault().post(event);
    }

}
