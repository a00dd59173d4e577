/*
 * Handles the callbacks from the notice request that FaultNoticeTask falls back to, and logs its
 * start and any failure reason under the platform tag. It stores the task that created it, but
 * neither callback here reads it.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class FaultNoticeRequestListener extends RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FaultNoticeTask task;

    public FaultNoticeRequestListener(FaultNoticeTask faultNoticeTask) {
        this.task = faultNoticeTask;
    }

    @Override // com.xiaomi.gamecenter.sdk.notice.RequestListener
    public void onStart() {
        // The body runs only when PatchProxy.proxy returns a result whose isSupported is false.
        // Every method in these classes is wrapped by the same guard, each with its own fixed
        // index.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], Void.TYPE).isSupported) {
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 92));
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.notice.RequestListener
    public void onFailed(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 213, new Class[]{String.class}, Void.TYPE).isSupported) {
            // The failure reason is appended to a decoded prefix, so a null str is logged as the
            // text null.
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 145) + str);
        }
    }
}
