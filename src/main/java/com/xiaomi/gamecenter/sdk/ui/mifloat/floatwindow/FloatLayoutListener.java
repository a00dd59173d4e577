/*
 * Reacts to window-size, configuration and layout changes by re-reading screen metrics through
 * ScreenUtils and writing them into the manager's windowBounds. Size changes set the usable height
 * and layout changes set the width. Configuration changes refresh screen info; if the float is
 * showing, they clear and post handler messages according to the edge the float is hidden at, then
 * re-lay out the float, and re-show the menu if it was open. Each hook returns at once, without
 * touching any state, when the patch proxy reports the call supported.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

/**
 * 悬浮窗布局变更监听器 处理屏幕方向变化、配置变更和布局调整
 */
public class FloatLayoutListener implements LayoutChangeListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiFloatManager floatManager;
	public final Context context;

	/**
	 * 构造函数
	 * 
	 * @param floatManager
	 *            悬浮窗管理器
	 * @param context
	 *            上下文
	 */
	public FloatLayoutListener(MiFloatManager floatManager, Context context) {
		this.floatManager = floatManager;
		this.context = context;
	}

	/**
	 * 处理窗口尺寸变化
	 * 
	 * @param size
	 *            尺寸变化
	 */
	@Override
	public void onWindowSizeChanged(int size) {
		// When the proxy reports the call supported, the method returns before windowBounds is
		// changed.
		if (PatchProxy.proxy(new Object[] { new Integer(size) }, this, changeQuickRedirect, false, 1261,
				new Class[] { int.class }, void.class).isSupported) {
			return;
		}
		Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[] {}, 118));
		Logger.d(MiFloatManager.getLogTag(),
				Base64DecryptUtils.decrypt(new byte[] {}, 168)
						+ size);
		int widthPixels = ScreenUtils.getScreenWidth(context);
		int heightPixels = ScreenUtils.getScreenHeight(context);
		Logger.d(MiFloatManager.getLogTag(),
				Base64DecryptUtils.decrypt(new byte[] {}, 27)
						+ widthPixels
						+ HexDecryptUtils.decrypt(new byte[] {}, 108)
						+ heightPixels);

		// The return values of both checks are discarded here, whereas onLayoutChanged uses them
		// to decide whether to query the navigation bar height again.
		ScreenUtils.checkRotation(context);
		ScreenUtils.checkNavigationBar(context);
		int layoutGap = ScreenUtils.getNavigationBarHeight(context);
		// 导航栏未隐藏时，可用高度需去掉导航栏高度
		if (!ScreenUtils.isNavigationBarHidden(context)) {
			floatManager.windowBounds.height = heightPixels - layoutGap;
		} else {
			floatManager.windowBounds.height = heightPixels;
		}
		Logger.d(MiFloatManager.getLogTag(),
				Base64DecryptUtils.decrypt(new byte[] {}, 114) + floatManager.windowBounds);
		Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[] {}, 164));
	}

	/**
	 * 处理配置变更
	 * 
	 * @param configuration
	 *            配置
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		if (PatchProxy.proxy(new Object[] { configuration }, this, changeQuickRedirect, false, 1260,
				new Class[] { Configuration.class }, void.class).isSupported) {
			return;
		}
		// Screen info is refreshed first, so the layout update further down works from the new
		// metrics.
		MiFloatManager.updateScreenInfo(floatManager, context);

		// 更新浮窗
		if (MiFloatManager.isFloatShowing(floatManager)) {
			// Pending messages are cleared and 1002 is posted before the animation is cancelled.
			// Then 1009 or 1010 is posted if the float is hidden at the left or right edge, and
			// neither is posted otherwise.
			MiFloatManager.getHandler(floatManager).removeMessages(1000);
			MiFloatManager.getHandler(floatManager).removeMessages(1012);
			MiFloatManager.getHandler(floatManager).sendEmptyMessage(1002);
			MiFloatManager.getHandler(floatManager).removeMessages(1003);
			MiFloatManager.getHandler(floatManager).removeMessages(1001);
			MiFloatManager.mFloatView.cancelAnimation();
			if (MiFloatManager.mFloatView.isLeftHidden()) {
				MiFloatManager.getHandler(floatManager).sendEmptyMessage(1009);
			} else if (MiFloatManager.mFloatView.isRightHidden()) {
				MiFloatManager.getHandler(floatManager).sendEmptyMessage(1010);
			}
			// The layout is updated directly inside this call, while the messages posted above are
			// processed later by the handler.
			MiFloatManager.updateFloatLayout(floatManager);
		}

		// 更新菜单
		if (MiFloatManager.isMenuShowing(floatManager)) {
			MiFloatManager.reshowMenu(floatManager);
		}
	}

	/**
	 * 处理布局变化
	 * 
	 * @param size
	 *            尺寸
	 */
	@Override
	public void onLayoutChanged(int size) {
		if (PatchProxy.proxy(new Object[] { new Integer(size) }, this, changeQuickRedirect, false, 1262,
				new Class[] { int.class }, void.class).isSupported) {
			return;
		}
		Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[] {}, 200));
		Logger.d(MiFloatManager.getLogTag(),
				Base64DecryptUtils.decrypt(new byte[] {}, 227) + size);
		int widthPixels = ScreenUtils.getScreenWidth(context);
		int heightPixels = ScreenUtils.getScreenHeight(context);
		Logger.d(MiFloatManager.getLogTag(),
				Base64DecryptUtils.decrypt(new byte[] {}, 82) + widthPixels
						+ Base64DecryptUtils.decrypt(new byte[] {}, 85) + heightPixels);

		// Only a rotation or navigation-bar change triggers a new navigation bar height query, and
		// the value it returns is not stored here.
		boolean rotateFlag = ScreenUtils.checkRotation(context);
		boolean navigationFlag = ScreenUtils.checkNavigationBar(context);
		ScreenUtils.refreshScreenInfo(context);
		if (rotateFlag || navigationFlag) {
			ScreenUtils.getNavigationBarHeight(context);
		}
		ScreenUtils.refreshStatusBar(context);
		Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[] {},
				15) + (MiFloatManager.getContainer(floatManager) != null ? MiFloatManager.getContainer(floatManager).getMeasuredHeight() : 0));
		Logger.d(MiFloatManager.getLogTag(),
				Base64DecryptUtils.decrypt(new byte[] {},
						159) + (MiFloatManager.getContainer(floatManager) != null ? MiFloatManager.getContainer(floatManager).getMeasuredWidth() : 0));
		// A measured width of 0, whether the container is missing or not yet measured, falls back
		// to the screen width. For example, an unmeasured container on a 1080-pixel-wide screen
		// gives windowBounds.width 1080. Only the width is set here; the height comes from
		// onWindowSizeChanged.
		int width = MiFloatManager.getContainer(floatManager) != null
				? MiFloatManager.getContainer(floatManager).getMeasuredWidth() : 0;
		floatManager.windowBounds.width = width > 0 ? width : widthPixels;
		Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[] {}, 163)
				+ floatManager.windowBounds);
		Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[] {}, 155));
	}
}
