/*
 * Click listener for a dialog button that turns the sensor feature off. It stores false under a
 * flag in a private SharedPreferences file and unregisters the manager's sensor listener. It then
 * dismisses the dialog and notifies the optional dismiss callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 传感器禁用监听器 负责处理禁用传感器时的用户交互
 */
public class SensorDisableListener implements android.view.View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiFloatManager floatManager;
	public final Dialog dialog;
	public final MiFloatManager.FloatDismissCallback dismissCallback;

	public SensorDisableListener(MiFloatManager floatManager, Dialog dialog,
			MiFloatManager.FloatDismissCallback dismissCallback) {
		this.floatManager = floatManager;
		this.dialog = dialog;
		this.dismissCallback = dismissCallback;
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 1251, new Class[] { View.class },
				void.class).isSupported) {
			return;
		}
		SharedPreferences.Editor edit = MiFloatManager.getContext(floatManager)
				.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[] {}, 109), Context.MODE_PRIVATE).edit();
		edit.putBoolean(Base64DecryptUtils.decrypt(new byte[] {}, 241), false);
		// apply writes to disk asynchronously, so the write may finish after the callback below
		// runs; reads from the same preferences object already return false.
		edit.apply();
		MiFloatManager.getSensorManager(floatManager).unregisterListener(MiFloatManager.getSensorListener(floatManager));
		dialog.dismiss();
		// A null callback is allowed and is simply skipped.
		if (this.dismissCallback != null) {
			this.dismissCallback.onDismiss();
		}
	}
}
