/*
 * Tracks a hide-to-the-left animation on a MiFloatView. The status becomes LEFT_HIDE as soon as
 * the animation starts; the end callback only logs, and repeats are ignored.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 类描述：悬浮窗向左侧隐藏的动画监听
 */
public class LeftHideAnimationListener implements AnimationListener {

    public final MiFloatView floatView;

    public static ChangeQuickRedirect changeQuickRedirect;

    public LeftHideAnimationListener(MiFloatView mifloatView) {
        floatView = mifloatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The status is set at start with no patch check, so any code that reads it during the
        // slide already sees LEFT_HIDE.
        floatView.status = MiFloatView.STATUS.LEFT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{
                animation
        }, this, changeQuickRedirect, false, 1314, new Class[]{
                Animation.class
        }, Void.TYPE);
        if (proxy.a) {
            // A set patch flag skips only the end log. The LEFT_HIDE status written at start stays
            // in place.
            return;
        }
        Logger.d(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 205));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
