/*
 * Marks a MiFloatView as NORMAL when an animation starts and logs when it ends. It matches
 * NormalStateAnimationListener apart from its patch number and log text.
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
 * 类描述：悬浮窗恢复正常状态的动画监听
 */
public class NormalStateAnimationEndLogger implements AnimationListener {

    public final MiFloatView floatView;

    public static ChangeQuickRedirect changeQuickRedirect;

    public NormalStateAnimationEndLogger(MiFloatView mifloatView) {
        floatView = mifloatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // NORMAL is set at start with no patch check, so the view counts as normal for the whole
        // animation. The animating flag is not touched.
        floatView.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{
                animation
        }, this, changeQuickRedirect, false, 1315, new Class[]{
                Animation.class
        }, Void.TYPE);
        if (proxy.a) {
            // A set patch flag skips only the end log. The status written at start is kept.
            return;
        }
        Logger.i(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 127));
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }
}
