/*
 * Forwards taps on the float view to its float listener's onFloatClick. It does so only when the
 * view is not animating, its status is not NOTHING_CAN_DO, and a listener is set.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 类描述：悬浮窗点击监听
 */
public class FloatViewClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView floatView;

    public FloatViewClickListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{
                v
        }, this, changeQuickRedirect, false, 1309, new Class[]{
                View.class
        }, Void.TYPE);
        if (proxy.a) {
            return;
        }
        // Logs the current float listener, which may be null, before any of the checks below.
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 81)
                + MiFloatView.getFloatListener(floatView));
        // Clicks that arrive during an animation are dropped. DisableAnimationListener keeps this
        // flag true from the start of its animation to the end.
        if (!MiFloatView.isAnimating(floatView)) {
            if (floatView.status == MiFloatView.STATUS.NOTHING_CAN_DO) {
                return;
            } else {
                // With no listener set, the click does nothing instead of throwing a
                // NullPointerException.
                if (MiFloatView.getFloatListener(floatView) != null) {
                    MiFloatView.getFloatListener(floatView).onFloatClick();
                }
            }
        }
    }
}
