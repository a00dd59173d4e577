/*
 * Fills the shared static AppInfoHelper.oaid. It tries IdentifierManager first, when that reports
 * support, and then OaidUtil if the first attempt left the field empty. When this body runs, the
 * field ends as a non-null string, and an empty string means no ID was found.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.jar.oaid.OaidUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class OaidFetchTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public OaidFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Hands the call over to a hot-fix patch when one is installed
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (IdentifierManager.isSupported()) {
                AppInfoHelper.oaid = IdentifierManager.getOaid(this.context);
            }
            // This log line runs even when IdentifierManager is unsupported. In that case it shows
            // whatever value the field already held.
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 208) + AppInfoHelper.oaid);
            // Fall back to the bundled OAID helper
            if (TextUtils.isEmpty(AppInfoHelper.oaid)) {
                AppInfoHelper.oaid = OaidUtil.getInstance().getOaid(this.context);
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 73) + AppInfoHelper.oaid);
            }
            // A null result is normalized to an empty string, so readers only need to test for
            // empty.
            if (TextUtils.isEmpty(AppInfoHelper.oaid)) {
                AppInfoHelper.oaid = "";
            }
        } catch (Throwable t) {
            // The catch takes Throwable, not just Exception, so an Error such as
            // NoClassDefFoundError also leaves an empty string.
            AppInfoHelper.oaid = "";
        }
    }
}
