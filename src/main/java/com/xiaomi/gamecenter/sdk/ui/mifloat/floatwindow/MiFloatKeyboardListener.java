/*
 * Relays soft keyboard open and close events from AndroidBug54971Workaround to the keyboard
 * listener held by a MiFloatView. Each callback logs the keyboard height in pixels and passes the
 * same value on unchanged. If the view has no keyboard listener, the event is only logged and goes
 * nowhere else.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

/**
 * 类描述：软键盘弹起与收起监听，转发给悬浮窗
 */
public class MiFloatKeyboardListener implements AndroidBug54971Workaround.KeyboardVisibilityListener {

    /**
     * The view whose keyboard listener receives the events. It is fixed at construction.
     */
    public final MiFloatView floatView;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MiFloatKeyboardListener(MiFloatView mifloatView) {
        floatView = mifloatView;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // The int height is boxed to fit the Object array, and int.class records its declared type
        // beside it.
        PatchProxyResult proxy = PatchProxy.a(new Object[]{
                new Integer(keyboardHeightInPx)
        }, this, changeQuickRedirect, false, 1303, new Class[]{
                int.class
        }, Void.TYPE);
        if (proxy.a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 166) + keyboardHeightInPx);
        // The keyboard listener is looked up twice. The null check covers the case where none is
        // registered.
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            MiFloatView.getKeyboardListener(floatView).onSoftKeyboardOpened(keyboardHeightInPx);
        }
    }

    @Override
    public void onSoftKeyboardClosed(int keyboardHeightInpx) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{
                new Integer(keyboardHeightInpx)
        }, this, changeQuickRedirect, false, 1304, new Class[]{
                int.class
        }, Void.TYPE);
        if (proxy.a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 254) + keyboardHeightInpx);
        // The close path mirrors the open path: the same null check, and the height is forwarded
        // unchanged.
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            MiFloatView.getKeyboardListener(floatView).onSoftKeyboardClosed(keyboardHeightInpx);
        }
    }
}
