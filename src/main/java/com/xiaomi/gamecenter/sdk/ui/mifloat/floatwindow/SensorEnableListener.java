/*
 * Click listener for the dialog button that turns the sensor feature on. It dismisses the dialog,
 * gets a SensorManager from a system service, registers the manager's sensor listener on the first
 * accelerometer found and logs the outcome. It then stores true under a flag in private
 * SharedPreferences before notifying the optional dismiss callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

/**
 * 传感器启用监听器 负责处理启用传感器时的用户交互
 */
public class SensorEnableListener implements android.view.View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiFloatManager floatManager;
	public final Dialog dialog;
	public final MiFloatManager.FloatDismissCallback dismissCallback;

	public SensorEnableListener(MiFloatManager floatManager, Dialog dialog,
			MiFloatManager.FloatDismissCallback dismissCallback) {
		this.floatManager = floatManager;
		this.dialog = dialog;
		this.dismissCallback = dismissCallback;
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 1252, new Class[] { View.class },
				void.class).isSupported) {
			return;
		}
		// The dialog is dismissed before any sensor work, so it closes even if registration fails.
		dialog.dismiss();
		MiFloatManager.setSensorManager(floatManager,
				(SensorManager) MiFloatManager.getContext(floatManager)
						.getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 8)));
		// If the system service returns null, registration and logging are skipped but the
		// preference below is still written. Otherwise exactly one message is logged: one for a
		// null list, one for an empty list, or the result of registering at SENSOR_DELAY_UI on the
		// first sensor.
		if (MiFloatManager.getSensorManager(floatManager) != null) {
			List<Sensor> sensorList = MiFloatManager.getSensorManager(floatManager)
					.getSensorList(Sensor.TYPE_ACCELEROMETER);
			String str;
			if (sensorList == null) {
				str = HexDecryptUtils.decrypt(new byte[] {}, 144);
			} else if (sensorList.size() == 0) {
				str = HexDecryptUtils.decrypt(new byte[] {}, 190);
			} else {
				boolean registered = MiFloatManager.getSensorManager(floatManager).registerListener(
						MiFloatManager.getSensorListener(floatManager), sensorList.get(0),
						SensorManager.SENSOR_DELAY_UI);
				str = Base64DecryptUtils.decrypt(new byte[] {}, 202) + registered;
			}
			Logger.e(str);
		}
		// The flag is set to true whether or not a sensor was found or registration succeeded.
		SharedPreferences.Editor edit = MiFloatManager.getContext(floatManager)
				.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[] {}, 176), Context.MODE_PRIVATE).edit();
		edit.putBoolean(HexDecryptUtils.decrypt(new byte[] {}, 183), true);
		edit.apply();
		if (this.dismissCallback != null) {
			this.dismissCallback.onDismiss();
		}
	}
}
