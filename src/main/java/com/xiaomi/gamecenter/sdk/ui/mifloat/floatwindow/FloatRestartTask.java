/*
 * Runnable that restarts the float by initialising the singleton manager with the context held by
 * the given manager and then showing it. Any Throwable thrown, including errors, is logged and
 * swallowed.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 悬浮窗重启任务 负责重新启动悬浮窗管理器
 */
public class FloatRestartTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiFloatManager floatManager;

	public FloatRestartTask(MiFloatManager floatManager) {
		this.floatManager = floatManager;
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0],
				void.class).isSupported) {
			return;
		}
		try {
			// init must run before show. Both calls go to the singleton from getInstance; the
			// floatManager field only supplies the context.
			MiFloatManager.getInstance().init(MiFloatManager.getContext(floatManager));
			MiFloatManager.getInstance().show();
		} catch (Throwable e) {
			Logger.e(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[] {}, 113)
					+ Logger.getStackTraceString(e));
		}
	}
}
