/*
 * Wraps a Context to hand a Task's URL to the system DownloadManager. with() builds a new wrapper
 * on each call, and enqueue() turns the task into a request and returns the id the system assigns;
 * only url and showNotification shape that request.
 */
package app.ads.control.core.control;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * 交给系统下载服务的下载
 */
public final class Downloader {
    private final Context context;

    private Downloader(Context context) {
        this.context = context;
    }

    public static Downloader with(Context context) {
        return new Downloader(context);
    }

    public long enqueue(Task task) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(task.url));
        // true shows a notification that remains after completion; false hides it, which Android
        // permits only with the DOWNLOAD_WITHOUT_NOTIFICATION permission.
        request.setNotificationVisibility(task.showNotification
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_HIDDEN);
        // The returned value is the DownloadManager download id, which can later be used to query
        // or remove this download.
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static final class Task {
        public final String url;
        public boolean showNotification;
        public boolean autoInstall;

        /**
         * The url is fixed here and is parsed only when enqueue runs.
         */
        public Task(String url) {
            this.url = url;
        }

        public void setShowNotification(boolean show) {
            showNotification = show;
        }

        public void setAutoInstall(boolean auto) {
            autoInstall = auto;
        }
    }
}
