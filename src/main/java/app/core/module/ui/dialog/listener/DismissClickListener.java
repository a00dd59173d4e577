/*
 * Handles a dismiss tap. It records a stats event carrying the index, with the event name and key
 * chosen by whether the source has retry enabled. It then tells the manager's listener the source
 * name if one is set, and closes the dialog.
 */
package app.core.module.ui.dialog.listener;

import android.app.Dialog;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.stats.StatsAgent;

import java.util.HashMap;
import java.util.Map;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int index;
    public final AdDialogHelper this$1;

    public DismissClickListener(AdDialogHelper this$1, int i, Dialog dialog) {
        this.this$1 = this$1;
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<>();
        // The retry flag picks which pair of event name and parameter key is sent, and the index
        // value is the same in both.
        if (this.this$1.source.isRetryEnabled()) {
            params.put(Base64DecryptUtils.decrypt(new byte[0], 232), Integer.valueOf(this.index));
            StatsAgent.onEvent(HexDecryptUtils.decrypt(new byte[0], 128), params);
        } else {
            params.put(HexDecryptUtils.decrypt(new byte[0], 166), Integer.valueOf(this.index));
            StatsAgent.onEvent(HexDecryptUtils.decrypt(new byte[0], 7), params);
        }
        // The listener is optional, so with none set the stats event is still sent and the dialog
        // still closes.
        if (this.this$1.manager.instance != null) {
            this.this$1.manager.instance.onSourceSelected(this.this$1.source.getSourceName());
        }
        this.dialog.dismiss();
    }
}
