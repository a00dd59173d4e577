/*
 * Handles an exit tap with the same stats and listener steps as a dismiss. Instead of closing a
 * dialog, it then finishes the activity and ends the process.
 */
package app.core.module.ui.dialog.listener;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.stats.StatsAgent;

import java.util.HashMap;
import java.util.Map;

public class ExitClickListener implements View.OnClickListener {
    public final AdDialogHelper this$1;
    public final int index;

    public ExitClickListener(AdDialogHelper this$1, int i) {
        this.this$1 = this$1;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<>();
        if (this.this$1.source.isRetryEnabled()) {
            params.put(Base64DecryptUtils.decrypt(new byte[0], 93), Integer.valueOf(this.index));
            StatsAgent.onEvent(HexDecryptUtils.decrypt(new byte[0], 133), params);
        } else {
            params.put(HexDecryptUtils.decrypt(new byte[0], 91), Integer.valueOf(this.index));
            StatsAgent.onEvent(HexDecryptUtils.decrypt(new byte[0], 39), params);
        }
        // With no listener set, the stats event is still sent and the exit still happens.
        if (this.this$1.manager.instance != null) {
            this.this$1.manager.instance.onSourceSelected(this.this$1.source.getSourceName());
        }
        this.this$1.activity.finish();
        // System.exit(0) stops the whole process right after finish, so nothing queued after this
        // click gets to run.
        System.exit(0);
    }
}
