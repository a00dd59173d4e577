/*
 * Puts a MiFloatView into a disabled, non-clickable state while an animation runs, then returns it
 * to normal when the animation ends. At start the view is marked as animating, its status becomes
 * DISABLE and it is disabled and made unclickable. At end the animating flag is cleared, the
 * status becomes NORMAL, the view's float listener is told, and the background is cleared. Nothing
 * here re-enables the view before onAnimationEnd runs.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 类描述：动画期间禁用悬浮窗，动画结束后恢复正常状态
 */
public class DisableAnimationListener implements AnimationListener {

    /**
     * The view whose flags and status both callbacks change. It is set once in the constructor.
     */
    public final MiFloatView floatView;

    public static ChangeQuickRedirect changeQuickRedirect;

    public DisableAnimationListener(MiFloatView mifloatView) {
        floatView = mifloatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{
                animation
        }, this, changeQuickRedirect, false, 1311, new Class[]{
                Animation.class
        }, Void.TYPE);
        // When the patch result's flag is set, the whole body is skipped, so neither the animating
        // flag nor the status changes.
        if (proxy.a) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 126));
        // The animating flag is set first. While it is true, FloatViewClickListener drops clicks.
        MiFloatView.setAnimating(floatView, true);
        floatView.status = MiFloatView.STATUS.DISABLE;
        floatView.setEnabled(false);
        floatView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{
                animation
        }, this, changeQuickRedirect, false, 1312, new Class[]{
                Animation.class
        }, Void.TYPE);
        if (proxy.a) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 14));
        floatView.setEnabled(true);
        MiFloatView.setAnimating(floatView, false);
        floatView.status = MiFloatView.STATUS.NORMAL;
        // The result of getFloatListener is called directly, with no null check, so a float
        // listener has to be set before this animation ends.
        MiFloatView.getFloatListener(floatView).onDisableAnimationEnd();
        floatView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationRepeat(Animation animator) {
    }
}
