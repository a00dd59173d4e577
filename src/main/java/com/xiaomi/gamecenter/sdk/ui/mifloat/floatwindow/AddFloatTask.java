/*
 * Re-attaches the manager's shared float view to the manager's container, but only when
 * FloatContextUtils accepts the container's context. If the context is rejected, it records a
 * page-view event and stops without touching the view. Otherwise it detaches the view from any
 * current parent and records an extra event when the context is a NativeActivity. It then records
 * a general event and adds the view to the container. The view is the static
 * MiFloatManager.mFloatView, so every float task acts on that same single view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatContextUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/**
 * Adds the float view to its container when the container's context allows it.
 */
public class AddFloatTask implements Runnable {
    /**
     * Passed into the PatchProxy check at the top of run; a true result flag makes run return
     * before doing any work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public AddFloatTask(final MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).a) {
            return;
        }
        // Rejected context: only the tracking event is sent, and the view stays wherever it was,
        // including any earlier parent.
        if (!FloatContextUtils.isValidContext(MiFloatManager.getContainer(this.manager).getContext())) {
            final OneTrackEventBean bean = new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 124))
                    .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 112))
                    .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 124)).build();
            DataCollectFactory.getInstance().trackPV(bean);
            return;
        }
        // The view is detached on every path that reaches addView below, so it is never added
        // while still held by another parent.
        FloatViewHelper.removeFromParent(MiFloatManager.mFloatView);
        // This NativeActivity event is recorded in addition to the general one below, so a
        // native-activity context produces two events per add.
        if (MiFloatManager.getContainer(this.manager).getContext() instanceof NativeActivity) {
            final OneTrackEventBean bean = new OneTrackEventBean.Builder()
                    .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 119))
                    .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 67))
                    .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 227)).build();
            DataCollectFactory.getInstance().trackPV(bean);
        }
        final OneTrackEventBean bean2 = new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 84))
                .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 174))
                .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 40)).build();
        DataCollectFactory.getInstance().trackPV(bean2);
        MiFloatManager.getContainer(this.manager).addView(MiFloatManager.mFloatView);
    }
}
