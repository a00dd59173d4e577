/*
 * Builds and shows the hide-float confirm dialog. It inflates the layout once and caches it on the
 * manager, adds a mask that swallows touches and then the dialog to the container, wires the
 * checkbox and both buttons, starts the image animation, and cancels pending handler messages.
 * Resource names come from decrypt calls and are turned into ids through ResourceUtils. It changes
 * views, so it must run on the main thread; MiFloatManager.confirmHide calls run directly and
 * catches any RuntimeException.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * 类描述：加载并显示带勾选框、按钮和动画图片的弹窗
 */
public class HideConfirmDialogRunnable implements Runnable {

    /**
     * Shared with the click and touch listeners, which reach the manager's confirm view, context
     * and handler through it.
     */
    public final MiFloatManager manager;

    public static ChangeQuickRedirect changeQuickRedirect;

    public HideConfirmDialogRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0],
                Void.TYPE);
        // PatchProxy always returns a result with a set to false, so this branch never returns and
        // the body always runs.
        if (proxy.a) {
            return;
        }

        // Inflates only on the first call; later calls reuse the cached view.
        if (MiFloatManager.getConfirmView(manager) == null) {
            MiFloatManager.setConfirmView(manager, LayoutInflater
                    .from(MiFloatManager.getContext(manager))
                    .inflate(ResourceUtils.getLayoutId(MiFloatManager.getContext(manager),
                            Base64DecryptUtils.decrypt(new byte[]{}, 68)), null));
        }

        // Detaches the cached view from any earlier parent first, because adding a view that still
        // has a parent throws IllegalStateException.
        FloatViewHelper.removeFromParent(MiFloatManager.getConfirmView(manager));

        View background = new View(MiFloatManager.getContext(manager));
        background.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        background.setBackgroundResource(ResourceUtils.getBackgroundId(MiFloatManager.getContext(manager),
                HexDecryptUtils.decrypt(new byte[]{}, 210)));
        // The mask is added before the dialog, so the dialog sits on top and the mask takes every
        // touch outside it.
        background.setOnTouchListener(new MaskTouchListener(this));
        MiFloatManager.getContainer(manager).addView(background);
        MiFloatManager.getContainer(manager).addView(MiFloatManager.getConfirmView(manager));
        CheckBox cbDontShowAgain = (CheckBox) MiFloatManager.getConfirmView(manager).findViewById(ResourceUtils.getId
                (MiFloatManager.getContext(manager),
                        Base64DecryptUtils.decrypt(new byte[]{}, 48)));
        // Reset on every show, so a reused view never starts checked.
        cbDontShowAgain.setChecked(false);
        cbDontShowAgain.setOnClickListener(new CheckBoxClickListener(this));

        int btnCancelId = ResourceUtils.getId(MiFloatManager.getContext(manager),
                Base64DecryptUtils.decrypt(new byte[]{}, 204));
        MiFloatManager.getConfirmView(manager).findViewById(btnCancelId)
                .setOnClickListener(new CancelClickListener(this, background));

        int btnOkId = ResourceUtils.getId(MiFloatManager.getContext(manager),
                Base64DecryptUtils.decrypt(new byte[]{}, 161));
        MiFloatManager.getConfirmView(manager).findViewById(btnOkId).setOnClickListener(new ConfirmClickListener(this,
                background, cbDontShowAgain));

        ImageView image = (ImageView) MiFloatManager.getConfirmView(manager).findViewById(ResourceUtils.getId(
                MiFloatManager.getContext(manager),
                HexDecryptUtils.decrypt(new byte[]{}, 161)));
        image.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager),
                Base64DecryptUtils.decrypt(new byte[]{}, 71)));
        // The cast requires the drawable resource to be an AnimationDrawable; any other type
        // throws ClassCastException, which reaches the catch in confirmHide.
        AnimationDrawable drawable = (AnimationDrawable) image.getDrawable();
        drawable.start();

        // In MiFloatManager, 1000 would schedule the 5 s auto-close and 1012 would close an open
        // menu; removing both keeps them from acting while the dialog is up.
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }

}
