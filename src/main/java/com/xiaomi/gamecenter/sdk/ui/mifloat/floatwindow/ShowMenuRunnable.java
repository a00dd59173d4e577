/*
 * Places the float menu beside the float view and adds it, with its mask, to the manager's
 * container. It first resets handler messages 1000, 1001 and 1012 and posts 1000. It then reads
 * the menu size and the float view's position, picks a left margin on the side facing the screen
 * centre, and clamps the top so the menu fits. Finally it marks the menu as showing, refreshes the
 * view and reports the show. Any exception is caught and printed, and views added before it stay
 * in place.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout.LayoutParams;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MiFloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/**
 * 类描述：在悬浮窗旁显示菜单
 */
public class ShowMenuRunnable implements Runnable {

    public final MiFloatManager manager;

    public final MiFloatView floatView;

    public final View contentView;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShowMenuRunnable(MiFloatManager manager, MiFloatView mifloatView, View view) {
        this.manager = manager;
        floatView = mifloatView;
        contentView = view;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0],
                Void.TYPE);
        if (proxy.a) {
            return;
        }

        try {
            // Pending 1000, 1012 and 1001 messages are dropped before 1000 is sent again, so this
            // run leaves only its own new 1000 queued.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1000);

            int menuWidth = MiFloatMenuManager.getInstance().getMenuWidth();
            int menuHeight = MiFloatMenuManager.getInstance().getMenuHeight();
            // refreshState and resetState run before the coordinates are read, so the values below
            // reflect the reset view.
            floatView.refreshState();
            floatView.resetState();
            int floatX = floatView.getFloatX();
            int floatY = floatView.getFloatY();
            int floatViewWidth = floatView.getFloatWidth();
            // The height is read but discarded; only the width feeds the placement.
            floatView.getFloatHeight();

            int screenWidth = manager.windowBounds.width;
            int screenHeight = manager.windowBounds.height;
            int menuContentX;
            int menuContentY = floatY;
            // 悬浮窗在右半屏时菜单靠右显示，否则紧挨悬浮窗宽度显示
            if (floatX + floatViewWidth / 2 >= screenWidth / 2 || floatView.isRightHidden()) {
                menuContentX = screenWidth - floatViewWidth - menuWidth;
            } else {
                menuContentX = floatViewWidth;
            }

            // For example, with a screen 1920 high, a menu 500 high and the float view at y 1600,
            // 2100 >= 1920, so the top moves up to 1420.
            if (screenHeight <= menuContentY + menuHeight) {
                menuContentY = screenHeight - menuHeight;
            }

            // The content view is detached first, so addView below does not throw for a view that
            // already has a parent.
            FloatViewHelper.removeFromParent(contentView);

            LayoutParams layoutParams = new LayoutParams(menuWidth, menuHeight);
            layoutParams.leftMargin = menuContentX;
            layoutParams.topMargin = menuContentY;

            Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 50) + menuContentX
                    + Base64DecryptUtils.decrypt(new byte[]{}, 39) + menuContentY);

            // The mask is added before the content, and later children draw on top, so the menu
            // appears above its mask.
            MiFloatManager.getContainer(manager).addView(MiFloatManager.getMenuMask(manager));
            MiFloatManager.getContainer(manager).addView(contentView, layoutParams);
            MiFloatManager.setMenuShowing(manager, true);
            // This refresh comes after setMenuShowing and goes through the static
            // MiFloatManager.mFloatView, not the floatView field.
            MiFloatManager.mFloatView.refreshState();

            MiFloatDataReport.reportMenuShow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
