/*
 * Runnable that shows a long toast with a fixed message using the manager's context. As with any
 * Toast, it needs to run on a thread that has a Looper.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 悬浮窗Toast提示任务
 */
public class FloatToastTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiFloatManager floatManager;

	public FloatToastTask(MiFloatManager floatManager) {
		this.floatManager = floatManager;
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0],
				void.class).isSupported) {
			return;
		}
		Toast.makeText(MiFloatManager.getContext(floatManager),
				Base64DecryptUtils.decrypt(new byte[] {}, 36),
				Toast.LENGTH_LONG).show();
	}
}
