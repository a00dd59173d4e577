/*
 * Handles a retry tap by reading a download URL stored under the source name. By the source's
 * mode, it either launches or opens something through DeviceInfo or hands the URL to the manager's
 * retrying download along with the title, text and progress views. Unlike the confirm handler it
 * closes no dialog, and it passes an extra title view.
 */
package app.core.module.ui.dialog.listener;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pitttd.DeviceInfo;

import app.core.module.common.util.JsonUtils;
import app.core.module.common.util.LogUtils;

public class RetryClickListener implements View.OnClickListener {
    public final int index;
    public final TextView textView;
    public final TextView titleView;
    public final AdDialogHelper this$1;
    public final ProgressBar progressBar;

    public RetryClickListener(AdDialogHelper this$1, TextView titleView, TextView textView, ProgressBar progressBar, int i) {
        this.this$1 = this$1;
        this.titleView = titleView;
        this.textView = textView;
        this.progressBar = progressBar;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        String sourceName = this.this$1.source.getSourceName();
        // The empty-string default means a missing entry yields an empty URL, which still reaches
        // startDownloadWithRetry in mode 0.
        String downloadUrl = JsonUtils.getString(Base64DecryptUtils.decrypt(new byte[0], 41), sourceName, "");

        // Mode 0 downloads directly; modes 1 and 2 fall back to the download only when their own handler fails.
        if (this.this$1.source.getMode() != 0) {
            if (this.this$1.source.getMode() == 1) {
                LogUtils.log(HexDecryptUtils.decrypt(new byte[0], 158), Base64DecryptUtils.decrypt(new byte[0], 139));
                // The package name is read before DeviceInfo.initialize, and launchAppWithUri is
                // then asked to launch this app's own package.
                String packageName = this.this$1.activity.getPackageName();
                DeviceInfo.initialize(this.this$1.activity);
                if (DeviceInfo.launchAppWithUri(packageName)) {
                    return;
                }
            } else {
                // A mode outside 0, 1 and 2 returns here, so neither a launch nor a download
                // happens.
                if (this.this$1.source.getMode() != 2) {
                    return;
                }
                LogUtils.log(HexDecryptUtils.decrypt(new byte[0], 63), HexDecryptUtils.decrypt(new byte[0], 235));
                if (DeviceInfo.openUri(this.this$1.source.getSourceName())) {
                    return;
                }
            }
        }
        this$1.manager.startDownloadWithRetry(this$1.activity, downloadUrl, this$1.source, this.titleView, this.textView, this.progressBar, this.index);
    }
}
