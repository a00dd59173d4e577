/*
 * Turns float-view events into manager actions: reset, showing from a hidden edge, click, drag and
 * position save. Every handler works on the manager's shared static float view and its handler,
 * cancelling or scheduling numbered messages so that timed behaviour follows the user's latest
 * touch. Position changes are saved through FloatSettingUtils. The end of a drag schedules message
 * 1003 three seconds later unless the menu is open. Each callback returns early when the patch
 * proxy reports the call supported.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettingUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

/**
 * 悬浮窗回调实现 负责处理悬浮窗各种状态变化和事件
 */
public class FloatViewCallbackImpl implements FloatViewCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiFloatManager floatManager;

	public FloatViewCallbackImpl(MiFloatManager floatManager) {
		this.floatManager = floatManager;
	}

	/**
	 * 收起菜单并恢复悬浮窗显示
	 */
	@Override
	public void onReset() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0],
				void.class).isSupported) {
			return;
		}
		// The menu is hidden only when it exists and is on screen. After that the float is
		// restored, laid out and made visible before pending messages 1003 and 1001 are dropped.
		if (MiFloatManager.getMenuView(floatManager) != null && MiFloatManager.getMenuView(floatManager).isShown()) {
			floatManager.hideMenu();
		}

		MiFloatManager.restoreFloatView(floatManager);
		MiFloatManager.updateFloatLayout(floatManager);
		MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
		MiFloatManager.getHandler(floatManager).removeMessages(1003);
		MiFloatManager.getHandler(floatManager).removeMessages(1001);
		MiFloatManager.mFloatView.cancelAnimation();
	}

	/**
	 * 处理悬浮窗位置改变
	 */
	@Override
	public void onPositionChanged(int x, int y) {
		if (PatchProxy.proxy(new Object[] { new Integer(x), new Integer(y) }, this, changeQuickRedirect, false, 1257,
				new Class[] { int.class, int.class }, void.class).isSupported) {
			return;
		}
		Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[] {}, 176) + x
				+ Base64DecryptUtils.decrypt(new byte[] {}, 166)
				+ y);
		// Each call saves a new MiFloatPosition, so the most recently reported coordinates are
		// what gets persisted.
		MiFloatPosition position = new MiFloatPosition();
		position.setX(x);
		position.setY(y);
		FloatSettingUtils.savePosition(MiFloatManager.getContext(floatManager), position);
	}

	/**
	 * 处理悬浮窗显示
	 */
	@Override
	public void onShow() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0],
				void.class).isSupported) {
			return;
		}
		MiFloatManager.getHandler(floatManager).removeMessages(1001);
		// Only the two edge-hidden states trigger a show animation; in any other status, removing
		// message 1001 is the only effect.
		if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
			MiFloatManager.mFloatView.cancelAnimation();
			MiFloatManager.mFloatView.showFromLeft();
		} else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
			MiFloatManager.mFloatView.cancelAnimation();
			MiFloatManager.mFloatView.showFromRight();
		}
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0],
				void.class).isSupported) {
			return;
		}
		MiFloatManager.onFloatTouched(floatManager);
		// Any status other than NORMAL or DISABLE, such as an edge-hidden float, takes this
		// branch. It drops 1002 and posts 1011 instead of toggling the menu.
		if (MiFloatManager.mFloatView.status != MiFloatView.STATUS.NORMAL
				&& MiFloatManager.mFloatView.status != MiFloatView.STATUS.DISABLE) {
			MiFloatManager.getHandler(floatManager).removeMessages(1002);
			MiFloatManager.getHandler(floatManager).sendEmptyMessage(1011);
		} else {
			// 正常状态和禁用状态下切换菜单的显示
			MiFloatManager.getHandler(floatManager).removeMessages(1003);
			MiFloatManager.getHandler(floatManager).removeMessages(1001);
			if (MiFloatManager.getMenuView(floatManager) != null
					&& MiFloatManager.getMenuView(floatManager).isShown()) {
				floatManager.hideMenu();
			} else {
				MiFloatManager.showMenu(floatManager);
			}
		}
	}

	/**
	 * 处理移动开始
	 */
	@Override
	public void onMoveStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0],
				void.class).isSupported) {
			return;
		}
		Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[] {}, 220));

		MiFloatManager.updateFloatLayout(floatManager);

		MiFloatManager.onFloatTouched(floatManager);

		// Nothing more happens unless the manager reports a move in progress. If the settings
		// forbid moving, the float is disabled and its status set to NOTHING_CAN_DO, which a later
		// onClick would treat as a non-normal status.
		if (MiFloatManager.isMoving(floatManager)) {
			if (FloatSettingUtils.isMoveAllowed(MiFloatManager.getContext(floatManager))) {
				MiFloatManager.startMove(floatManager);
			} else {
				MiFloatManager.mFloatView.setClickable(false);
				MiFloatManager.mFloatView.setEnabled(false);
				MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
				MiFloatManager.onMoveBlocked(floatManager);
			}
		}
	}

	/**
	 * 处理移动结束
	 */
	@Override
	public void onMoveEnd() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0],
				void.class).isSupported) {
			return;
		}
		// While the menu is open no timer is scheduled. Otherwise any pending 1003 is removed
		// first, so only one fires, 3000 ms after the most recent drag end.
		if (MiFloatManager.getMenuView(floatManager) != null && MiFloatManager.getMenuView(floatManager).isShown()) {
			return;
		}
		MiFloatManager.getHandler(floatManager).removeMessages(1003);
		MiFloatManager.getHandler(floatManager).sendEmptyMessageDelayed(1003, 3000L);
	}
}
