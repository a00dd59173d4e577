package app.core.module.ui.dialog.listener;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yh.kxxfk.mi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.module.common.util.LogUtils;
import app.sdk.common.core.task.Placeholder;

// Shows the update dialog's work: downloads the update of a source into the cache folder with its progress.
public class UpdateDialogManager {
    public interface SourceListener {
        void onSourceSelected(String sourceName);
    }

    public SourceListener instance;
    public int countDownSeconds;
    public volatile File downloadedFile;

    public void startDownload(Activity activity, String url, UpdateSource source, TextView textView, ProgressBar progressBar, int index) {
        startDownloadWithRetry(activity, url, source, null, textView, progressBar, index);
    }

    // On failure the title (or, without one, the text) says so; the retry button starts it again.
    public void startDownloadWithRetry(final Activity activity, final String url, final UpdateSource source, final TextView titleView,
                                      final TextView textView, final ProgressBar progressBar, final int index) {
        showProgress(activity, textView, progressBar, 0);
        Placeholder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(activity.getCacheDir(), source.getSourceName() + index + ".apk");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int total = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                showProgress(activity, textView, progressBar, (int) (done * 100 / total));
                            }
                        }
                    }
                    downloadedFile = file;
                    showProgress(activity, textView, progressBar, 100);
                } catch (Exception e) {
                    LogUtils.logError("UpdateDialogManager", url, e);
                    file.delete();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            (titleView != null ? titleView : textView).setText(R.string.update_failed);
                        }
                    });
                }
            }
        });
    }

    public static void showProgress(Activity activity, final TextView textView, final ProgressBar progressBar, final int percent) {
        final String text = activity.getString(R.string.update_progress, percent);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                textView.setText(text);
            }
        });
    }
}
