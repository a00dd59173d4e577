/*
 * Rebuilds the float layout inside the manager's container at the width and height stored in
 * windowBounds. It removes the layout, re-adds it with fresh layout params, binds the float info
 * again, and reschedules handler message 1008 for 500 ms later.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 类描述：按当前区域大小重新添加悬浮窗布局
 */
public class ReAddViewRunnable implements Runnable {
    public final MiFloatManager manager;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ReAddViewRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0],
                Void.TYPE);
        if (proxy.a) {
            return;
        }
        // Removing the layout first is required, because ViewGroup.addView throws
        // IllegalStateException for a child that still has a parent.
        MiFloatManager.getContainer(manager).removeView(MiFloatManager.getFloatLayout(manager));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(manager.windowBounds.width,
                manager.windowBounds.height);
        // This parent check only logs an error; the addView below still runs.
        if (MiFloatManager.getFloatLayout(manager).getParent() != null) {
            Logger.e(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 179));
        }
        MiFloatManager.getContainer(manager).addView(MiFloatManager.getFloatLayout(manager), layoutParams);
        MiFloatManager.getFloatLayout(manager).bind(MiFloatManager.getFloatInfo(manager));
        // Pending 1008 messages are dropped before sending, so repeated runs restart the 500 ms
        // delay instead of each queuing another copy.
        MiFloatManager.getHandler(manager).removeMessages(1008);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008, 500L);
    }
}
