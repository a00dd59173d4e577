/*
 * Shows a long toast whose text is a string resource looked up by name in the listener's context.
 * MiFloatEventListener posts this task to the main handler each time the float window is shown.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class MarqueeToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatEventListener listener;

    public MarqueeToastTask(MiFloatEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Hands the call over to a hot-fix patch when one is installed
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The resource lookup and the toast are both inside the try, so a missing resource is
        // logged under the platform tag and does not crash the handler's thread.
        try {
            UiUtils.showToast(this.listener.context, ResourceUtils.getString(this.listener.context, Base64DecryptUtils.decrypt(new byte[]{}, 124)), Toast.LENGTH_LONG);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
