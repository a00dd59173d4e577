/*
 * Keeps one lazily inflated menu view for all callers and wires its hide item to the caller's
 * listener. It reports the menu size from dimension resources and writes incoming marquee text
 * into the message row. release drops the view, so the next getMenuView inflates a fresh one.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.yh.kxxfk.mi.R;

/**
 * 浮窗菜单：菜单视图（“隐藏浮窗”一项与消息行）、尺寸与消息更新。
 */
public final class MiFloatMenuManager {
    private static final MiFloatMenuManager instance = new MiFloatMenuManager();
    private View menuView;

    private MiFloatMenuManager() {
    }

    public static MiFloatMenuManager getInstance() {
        return instance;
    }

    public View getMenuView(Context context, View.OnClickListener onHide) {
        // Inflated once with the first caller's context; later calls reuse that view and only
        // replace the hide item's click listener.
        if (menuView == null) {
            menuView = LayoutInflater.from(context).inflate(R.layout.gc_float_menu, null);
        }
        menuView.findViewById(R.id.gc_float_menu_hide).setOnClickListener(onHide);
        return menuView;
    }

    public int getMenuWidth() {
        // Returns 0 until getMenuView has run, since the resources come from the inflated view.
        return menuView == null ? 0 : menuView.getResources().getDimensionPixelSize(R.dimen.gc_float_menu_width);
    }

    public int getMenuHeight() {
        return menuView == null ? 0 : menuView.getResources().getDimensionPixelSize(R.dimen.gc_float_menu_height);
    }

    public void updateMessage(MiMsgEntity entity) {
        // A null marquee leaves the current text unchanged, and an update that arrives before the
        // view exists is dropped.
        if (menuView != null && entity.getMarqueeMsg() != null) {
            ((android.widget.TextView) menuView.findViewById(R.id.gc_float_menu_message)).setText(entity.getMarqueeMsg());
        }
    }

    public void release() {
        menuView = null;
    }
}
