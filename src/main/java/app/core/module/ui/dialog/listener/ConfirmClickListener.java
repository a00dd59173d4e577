/*
 * Handles a confirm tap on a dialog built by AdDialogHelper. It closes the dialog and reads a
 * download URL stored under the source name. Then, by the source's mode, it either launches or
 * opens something through DeviceInfo or hands the URL to the helper's manager for download. The
 * text view, progress bar and index are passed through so the manager can show download state on
 * them.
 */
package app.core.module.ui.dialog.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pitttd.DeviceInfo;

import app.core.module.common.util.JsonUtils;
import app.core.module.common.util.LogUtils;

public class ConfirmClickListener implements View.OnClickListener {
    public final AdDialogHelper this$1;
    public final Dialog dialog;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final int index;

    public ConfirmClickListener(AdDialogHelper this$1, Dialog dialog, TextView textView, ProgressBar progressBar, int i) {
        this.this$1 = this$1;
        this.dialog = dialog;
        this.textView = textView;
        this.progressBar = progressBar;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is gone even when a mode handler succeeds and the
        // method returns early.
        this.dialog.dismiss();

        String sourceName = this.this$1.source.getSourceName();
        // An empty string is the default when nothing is stored for the source name, and that
        // empty URL still reaches startDownload.
        String downloadUrl = JsonUtils.getString(Base64DecryptUtils.decrypt(new byte[0], 60), sourceName, "");

        // Mode 0 downloads directly; modes 1 and 2 fall back to the download only when their own handler fails.
        if (this.this$1.source.getMode() != 0) {
            if (this.this$1.source.getMode() == 1) {
                LogUtils.log(HexDecryptUtils.decrypt(new byte[0], 71), HexDecryptUtils.decrypt(new byte[0], 138));
                // DeviceInfo is initialized with the activity before launchAppWithUri on this
                // path, and it asks to launch this app's own package name.
                DeviceInfo.initialize(this.this$1.activity);
                if (DeviceInfo.launchAppWithUri(this.this$1.activity.getPackageName())) {
                    return;
                }
            } else {
                // Any mode other than 0, 1 or 2 ends here, with no launch and no download.
                if (this.this$1.source.getMode() != 2) {
                    return;
                }
                LogUtils.log(HexDecryptUtils.decrypt(new byte[0], 231), Base64DecryptUtils.decrypt(new byte[0], 68));
                if (DeviceInfo.openUri(this.this$1.source.getSourceName())) {
                    return;
                }
            }
        }
        this$1.manager.startDownload(this$1.activity, downloadUrl, this$1.source, this.textView, this.progressBar, this.index);
    }
}
