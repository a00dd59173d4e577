/*
 * Holds the position and size of the float area as four public ints and formats them as text.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 类描述：悬浮窗区域的宽高与位置
 */
public class WindowBounds {
    /**
     * Plain mutable fields. ReAddViewRunnable and ShowMenuRunnable read width and height from the
     * manager's instance to size the layout and place the menu.
     */
    public int x, y, width, height;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0],
                String.class);
        // When the patch flag is set, returns the patch result's object. Otherwise it joins width,
        // height, x and y in that order, closing with a brace.
        return proxy.a ? (String) proxy.b :
                Base64DecryptUtils.decrypt(new byte[]{}, 109) + width + HexDecryptUtils.decrypt(new byte[]{}, 233)
                        + height + Base64DecryptUtils.decrypt(new byte[]{}, 245) + x
                        + Base64DecryptUtils.decrypt(new byte[]{}, 58) + y + "}";
    }
}
