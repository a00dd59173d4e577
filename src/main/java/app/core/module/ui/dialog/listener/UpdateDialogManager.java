package app.core.module.ui.dialog.listener;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.yh.kxxfk.mi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.module.common.util.JsonUtils;
import app.core.module.common.util.LogUtils;
import app.sdk.common.core.task.TaskDispatcher;

// Shows the update dialog's work: downloads the update of a source into the cache folder with its progress.
public class UpdateDialogManager {
    public interface SourceListener {
        void onSourceSelected(String sourceName);
    }

    public SourceListener instance;
    public int countDownSeconds;
    public volatile File downloadedFile;
    /** Holds the text and bar of the confirm button's download while it runs. */
    public Dialog progressDialog;

    // The update dialog of a source, its download address saved where its confirm button reads it. Retry (for a source
    // that offers one) downloads in this dialog; confirm closes it and downloads in the progress dialog, which, when the
    // update is forced, cannot be cancelled and keeps the exit button. The other button closes the dialog after the
    // count-down, or, when the update is forced, the game, and the dialog cannot be cancelled.
    public Dialog show(Activity activity, UpdateSource source, String url, boolean force, int countDown) {
        String prefs = source.isRetryEnabled() ? Base64DecryptUtils.decrypt(new byte[0], 41) : Base64DecryptUtils.decrypt(new byte[0], 60);
        JsonUtils.prefs(prefs).edit().putString(source.getSourceName(), url).apply();
        Dialog dialog = new Dialog(activity);
        TextView title = new TextView(activity);
        TextView text = new TextView(activity);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        Button confirm = new Button(activity);
        Button negative = new Button(activity);
        AdDialogHelper helper = new AdDialogHelper(this, activity, source, negative);
        title.setText(R.string.bridge_update_message);
        confirm.setText(R.string.bridge_update);
        negative.setText(force ? R.string.update_exit : R.string.update_close);
        negative.setOnClickListener(force ? new ExitClickListener(helper, 0) : new DismissClickListener(helper, 0, dialog));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        if (source.isRetryEnabled()) {
            confirm.setOnClickListener(new RetryClickListener(helper, title, text, progressBar, 0));
            layout.addView(text);
            layout.addView(progressBar);
        } else {
            confirm.setOnClickListener(new ConfirmClickListener(helper, dialog, text, progressBar, 0));
            progressDialog = new Dialog(activity);
            LinearLayout progressLayout = new LinearLayout(activity);
            progressLayout.setOrientation(LinearLayout.VERTICAL);
            progressLayout.addView(text);
            progressLayout.addView(progressBar);
            if (force) {
                Button exit = new Button(activity);
                exit.setText(R.string.update_exit);
                exit.setOnClickListener(new ExitClickListener(helper, 0));
                progressLayout.addView(exit);
            }
            progressDialog.setContentView(progressLayout);
            progressDialog.setCancelable(!force);
        }
        layout.addView(confirm);
        layout.addView(negative);
        dialog.setContentView(layout);
        dialog.setCancelable(!force);
        dialog.show();
        if (!force && countDown > 0) {
            negative.setEnabled(false);
            helper.startCountDown(countDown);
        }
        return dialog;
    }

    // The download the confirm button starts shows its progress dialog.
    public void startDownload(Activity activity, String url, UpdateSource source, TextView textView, ProgressBar progressBar, int index) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        startDownloadWithRetry(activity, url, source, null, textView, progressBar, index);
    }

    // On failure the title (or, without one, the text) says so; the retry button starts it again.
    public void startDownloadWithRetry(final Activity activity, final String url, final UpdateSource source, final TextView titleView,
                                      final TextView textView, final ProgressBar progressBar, final int index) {
        showProgress(activity, textView, progressBar, 0);
        TaskDispatcher.getInstance().execute(new Runnable() {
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
