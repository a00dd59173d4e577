/*
 * Tracks a hide-to-the-right animation on a MiFloatView. The status becomes RIGHT_HIDE when the
 * animation starts. When it ends, the icon, if visible, gets a drawable resolved by ResourceUtils,
 * and the end is logged.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * 类描述：悬浮窗向右侧隐藏的动画监听
 */
public class RightHideAnimationListener implements AnimationListener {

    public final MiFloatView floatView;

    public static ChangeQuickRedirect changeQuickRedirect;

    public RightHideAnimationListener(MiFloatView mifloatView) {
        floatView = mifloatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The status is set at start with no patch check, so RIGHT_HIDE holds for the whole
        // slide-out and afterwards.
        floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{
                animation
        }, this, changeQuickRedirect, false, 1305, new Class[]{
                Animation.class
        }, Void.TYPE);
        if (proxy.a) {
            // A set patch flag skips both the icon swap and the log, leaving only the status
            // change from start.
            return;
        }
        // The image is swapped only when the icon is VISIBLE; an invisible or gone icon keeps its
        // old image.
        if (MiFloatView.getIconView(floatView).getVisibility() == View.VISIBLE) {
            // The drawable id is looked up at run time through ResourceUtils against the view's
            // context.
            int id = ResourceUtils.getDrawableId(floatView.getContext(), HexDecryptUtils.decrypt(new byte[]{}, 162));
            MiFloatView.getIconView(floatView).setImageResource(id);
        }
        Logger.d(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 41));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
