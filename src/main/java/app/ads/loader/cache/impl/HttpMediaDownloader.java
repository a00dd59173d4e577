/*
 * Runs media downloads on a fixed pool of four threads, one DownloadTask per id, and reports each
 * outcome through MediaDownloader's listener. load() skips ids already in running, skips when a
 * network check is requested and fails, and queues a task only for a non-empty target path. Each
 * task sends the request built from the id, with a timeout three times HttpConfig.BASE_TIMEOUT,
 * streams the body into the path, then signals success or failure code -1. running is a
 * synchronized set shared by load and the worker threads.
 */
package app.ads.loader.cache.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.loader.cache.sdk.net.model.HttpResponse;
import app.ads.loader.core.sdk.cache.http.UrlConnectionClient;
import app.ads.loader.core.sdk.util.HttpConfig;
import app.ads.loader.util.io.IoUtils;
import app.ad.mimo.sdk.track.report.utils.NetworkUtils;

/** @noinspection IOStreamConstructor*/
public class HttpMediaDownloader extends MediaDownloader {
    public static final int TIMEOUT = HttpConfig.BASE_TIMEOUT * 3;
    /**
     * At most four downloads run at once; further tasks wait in the executor's queue.
     */
    private static final int COUNT = 4;

    public Context context;
    public ExecutorService executor;
    // ids of downloads that are currently queued or running
    public Set<String>     running;

    public HttpMediaDownloader(Context context) {
        this.executor = Executors.newFixedThreadPool(COUNT);
        this.running = Collections.synchronizedSet(new HashSet<String>());
        // Keeping the application context means the long-lived pool holds no reference to the
        // caller's Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized void load(String adId, String url, boolean feed, boolean checkNetwork) {
        if (running.contains(adId)) return;
        if (checkNetwork && !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            // Added before queuing so repeat loads for this id return early until the task removes
            // it.
            running.add(adId);
            executor.execute(new DownloadTask (adId, url, feed));
        }
    }

    public class DownloadTask implements Runnable {
        public String adId;
        public String filePath;
        public boolean feed;

        public DownloadTask(String adId, String filePath, boolean feed) {
            this.adId = adId;
            this.filePath = filePath;
            this.feed = feed;
        }

        @Override
        public void run() {
            HttpResponse httpResponse = new UrlConnectionClient().execute(HttpRequest.a(adId), TIMEOUT);
            // A null response or any status other than 200 goes to the failure branch below.
            if (httpResponse != null && httpResponse.isSuccessful()) {
                InputStream inputStream = httpResponse.getInputStream();
                if (inputStream != null) {
                    FileOutputStream outputStream = null;

                    try {
                        // From API 26, Files.copy streams the body and replaces any existing file;
                        // older versions copy by hand.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Files.copy(inputStream, Paths.get(filePath), StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            byte[] buffer = new byte[8192];
                            outputStream = new FileOutputStream(filePath);
                            int read;
                            // Reads at most 1024 bytes per pass into the 8192-byte buffer; e.g. a
                            // 3000-byte body takes passes of 1024, 1024 and 952 before read
                            // returns -1.
                            while ((read = inputStream.read(buffer, 0, 1024)) != -1) {
                                outputStream.write(buffer, 0, read);
                            }
                        }
                    } catch (Exception ex) {
                        AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 0xb7), HexDecryptUtils.decrypt(new byte[]{}, 0x27) + ex.getMessage() + HexDecryptUtils.decrypt(new byte[]{}, 0xbf) + adId);
                        // The return skips the success notice; the finally block still closes both
                        // streams and clears the id first.
                        notifyDownloadFailed(adId, -1);
                        return;
                    } finally {
                        IoUtils.close(outputStream);
                        IoUtils.close(inputStream);
                        // Clearing the id lets later loads fetch this id again.
                        if (null != running && !running.isEmpty()) {
                            running.remove(adId);
                        }
                    }
                }
                // Reached after a completed copy, and also when a 200 response carries no stream.
                notifyDownloadSucceeded(adId, feed);
            } else {
                if (httpResponse == null) {
                    AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 0x20), HexDecryptUtils.decrypt(new byte[]{}, 0xd9));
                } else {
                    if (TextUtils.isEmpty(httpResponse.getMessage())) {
                        AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 0x35), Base64DecryptUtils.decrypt(new byte[]{}, 0xcc) + httpResponse.getCode() + Base64DecryptUtils.decrypt(new byte[]{}, 0x22) + adId);
                    } else {
                        AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 0xf2), HexDecryptUtils.decrypt(new byte[]{}, 0xc0) + httpResponse.getCode() + Base64DecryptUtils.decrypt(new byte[]{}, 0xdd) + httpResponse.getMessage() + HexDecryptUtils.decrypt(new byte[]{}, 0xe1) + adId);
                    }
                }
                // The failure branch clears the id itself because it never enters the finally
                // block above.
                running.remove(adId);
                notifyDownloadFailed(adId, -1);
            }
        }
    }
}
