/*
 * Shows a short toast with a fixed message using the context of the SdkInitTask that created it.
 * SdkInitTask posts this task to the main handler when initialization returns code 1549, because a
 * toast needs a Looper thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class InitFailToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkInitTask initTask;

    public InitFailToastTask(SdkInitTask sdkInitTask) {
        this.initTask = sdkInitTask;
    }

    @Override
    public void run() {
        // Hands the call over to a hot-fix patch when one is installed
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Toast.makeText(this.initTask.context, HexDecryptUtils.decrypt(new byte[]{}, 83), Toast.LENGTH_SHORT).show();
    }
}
