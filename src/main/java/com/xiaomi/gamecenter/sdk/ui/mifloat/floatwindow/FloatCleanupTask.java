/*
 * Runnable that tears down the float menu. It removes the tip and menu views from the window,
 * clears the manager's menu reference and showing flag, and re-applies the float layout when
 * asked. It then resets the float view if it is visible. Any exception during teardown is logged
 * and swallowed, so the thread that runs the task keeps going.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/**
 * 悬浮窗清理任务
 * 负责移除悬浮窗相关控件，重置相关状态，并按需刷新悬浮窗
 */
public class FloatCleanupTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiFloatManager floatManager;
	/**
	 * When true, run re-applies the float layout after the tip and menu views have been removed.
	 */
	public final boolean resetFlag;

	public FloatCleanupTask(MiFloatManager floatManager, boolean resetFlag) {
		this.floatManager = floatManager;
		this.resetFlag = resetFlag;
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0],
				void.class).isSupported) {
			return;
		}
		try {
			FloatViewHelper.removeView(MiFloatManager.getTipView(floatManager));
			FloatViewHelper.removeView(MiFloatManager.getMenuView(floatManager));
			// The menu reference is cleared only after its view is removed, so checks elsewhere
			// for a null menu view see the menu as gone.
			MiFloatManager.setMenuView(floatManager, null);
			MiFloatManager.setMenuShowing(floatManager, false);
			if (resetFlag) {
				MiFloatManager.updateFloatLayout(floatManager);
			}
			if (MiFloatManager.isFloatVisible(floatManager)) {
				MiFloatManager.mFloatView.reset();
			}
		} catch (Exception e) {
			Logger.e(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[] {}, 27)
					+ Logger.getStackTraceString(e));
		}
	}
}
