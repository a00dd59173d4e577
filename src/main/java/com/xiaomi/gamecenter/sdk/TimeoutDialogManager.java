/*
 * Singleton SDKConnection callback that reacts to connection events. On connect it sends
 * anti-addiction and heartbeat settings to the service. On timeout it shows a dialog over the
 * current activity that the user cannot cancel, and when the timeout is cancelled it dismisses
 * that dialog. On connect failure it shows a separate dialog that also cannot be cancelled.
 * setContext must run before connected, because applyAntiSettings reads the stored context. The
 * timeout dialog is cached and rebuilt only when the current activity changes, while each
 * connect-failed dialog is built fresh.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class TimeoutDialogManager implements SDKConnection.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly. The constructor is private, so getInstance is the only way to get one.
     */
    private static final TimeoutDialogManager instance = new TimeoutDialogManager();
    /**
     * Timeout dialog only. It is reused while its owner activity is still the current one.
     */
    private AlertDialog dialog;
    /**
     * Application context stored by setContext and read by applyAntiSettings. It is null until
     * setContext runs.
     */
    private Context context;

    private TimeoutDialogManager() {
    }

    public static TimeoutDialogManager getInstance() {
        return TimeoutDialogManager.instance;
    }

    private void showTimeoutDialog() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).a) {
            return;
        }
        // Touch is reset before any early return, so it happens even when no activity is
        // available.
        MiCommplatform.getInstance().setTouch(false);
        // A new dialog is built when none exists or the current activity is not the cached
        // dialog's owner. Otherwise the cached dialog is only shown again if it is hidden.
        if (dialog == null || dialog.getOwnerActivity() != MiAntiSDK.getCurrentActivity()) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 60));
            // With no current activity nothing is built, and any older dialog stays in the field.
            if (MiAntiSDK.getCurrentActivity() == null) // prevent null pointer exception
                return;
            Activity activity = MiAntiSDK.getCurrentActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(ResourceUtils.getLayoutId(activity, HexDecryptUtils.decrypt(new byte[]{}, 146)), null);
            Button primaryButton = dialogView.findViewById(ResourceUtils.getId(activity, HexDecryptUtils.decrypt(new byte[]{}, 186)));
            Button secondaryButton = dialogView.findViewById(ResourceUtils.getId(activity, HexDecryptUtils.decrypt(new byte[]{}, 4)));
            Button linkButton = dialogView.findViewById(ResourceUtils.getId(activity, HexDecryptUtils.decrypt(new byte[]{}, 45)));

            dialog = builder.create();
            // The check at the top of this method compares against this owner on the next timeout.
            dialog.setOwnerActivity(activity);
            // AlertDialog installs its own layout when first shown, so the custom view is put on
            // the window only after show() to keep it from being replaced.
            dialog.show();
            dialog.getWindow().setContentView(dialogView);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // With both cancel options off, only the dialog's buttons or dismissDialog can close
            // it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Both listeners get the dialog just built. A later rebuild gives the new buttons new
            // listeners.
            primaryButton.setOnClickListener(new TimeoutPrimaryClickListener(this, this.dialog));
            secondaryButton.setOnClickListener(new TimeoutSecondaryClickListener(this, this.dialog));

            linkButton.setOnClickListener(new TimeoutLinkClickListener(this, activity));
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    public void setContext(Context context) {
        if (PatchProxy.a(new Object[]{context}, this, changeQuickRedirect, false, 292, new Class[]{Context.class}, Void.TYPE).a) {
            return;
        }
        // Only the application context is kept, so a passed Activity is not held. A null argument
        // throws here.
        this.context = context.getApplicationContext();
    }

    public void applyAntiSettings(IGameCenterSDK gameCenterSDK) {
        if (PatchProxy.a(new Object[]{gameCenterSDK}, this, changeQuickRedirect, false, 297, new Class[]{IGameCenterSDK.class}, Void.TYPE).a) {
            return;
        }
        // A null service is ignored without any log.
        if (gameCenterSDK != null) {
            try {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 80) + MiAntiConstants.antiEnabled);
                // A version code of zero or less counts as unknown and is read from the host,
                // which needs context to be set already.
                if (MiAppInfo.sServiceVerCode <= 0)
                    MiAppInfo.sServiceVerCode = AppInfoHelper.getHostVersionCode(context);
                String packageName = context.getPackageName();
                // Above 6010100 the anti flag is sent whether it is on or off, and from 7000500
                // the heartbeat flag is sent too. For example, 7000500 with anti off calls
                // disableAnti(pkg, true), sets reportEnabled to false and calls
                // disableHeartBeatReport(pkg, true).
                if (MiAppInfo.sServiceVerCode > 6010100) {
                    gameCenterSDK.disableAnti(packageName, !MiAntiConstants.antiEnabled); // false:开启 true:关闭
                    if (MiAppInfo.sServiceVerCode >= 7000500) {
                        if (!MiAntiConstants.antiEnabled)
                            HeartBeatTimeReporter.reportEnabled = false; // 防沉迷未开启则心跳也不开启
                        gameCenterSDK.disableHeartBeatReport(packageName, !MiAntiConstants.antiEnabled);  // false:开启 true:关闭（上报）
                    }
                } else {
                    // At 6010100 or below, disableAnti is called only to turn anti on. When it is
                    // off, nothing goes to the service and only local heartbeat reporting is
                    // switched off.
                    if (MiAntiConstants.antiEnabled) {
                        gameCenterSDK.disableAnti(packageName, false); // false:开启 true:关闭
                        if (MiAppInfo.sServiceVerCode >= 7000500)
                            gameCenterSDK.disableHeartBeatReport(packageName, false); // false:开启 true:关闭（上报）
                    } else { // 未开启则需要设置为不开启
                        HeartBeatTimeReporter.reportEnabled = false;
                    }
                }
            } catch (RemoteException e) {
                // Calls that finished before the RemoteException stay applied. Only a log line
                // records the failure.
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 142));
            }
        }
    }


    public void dismissDialog() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).a) {
            return;
        }
        // Does nothing when no timeout dialog exists or it is already hidden. The dialog object is
        // kept for reuse.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /*
     * 只弹出提示框
     * */
    public void showConnectFailedDialog() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE).a) {
            return;
        }
        // With no current activity, no dialog is shown and no error is raised.
        if (MiAntiSDK.getCurrentActivity() == null) // prevent null pointer exception
            return;
        Activity activity = MiAntiSDK.getCurrentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(ResourceUtils.getLayoutId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 12)), null);
        Button primaryButton = dialogView.findViewById(ResourceUtils.getId(activity, HexDecryptUtils.decrypt(new byte[]{}, 150)));
        Button linkButton = dialogView.findViewById(ResourceUtils.getId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 186)));

        // This dialog is local and never stored in the field, so dismissDialog does not close it
        // and each failure builds a new one.
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        primaryButton.setOnClickListener(new ConnectFailedPrimaryClickListener(this, activity, dialog));
        linkButton.setOnClickListener(new ConnectFailedLinkClickListener(this, activity));
    }

    @Override
    public void connected(IGameCenterSDK miGameCenterSDK) {
        if (PatchProxy.a(new Object[]{miGameCenterSDK}, this, changeQuickRedirect, false, 293, new Class[]{IGameCenterSDK.class}, Void.TYPE).a) {
            return;
        }
        // Settings are applied on every connect, so a reconnect sends them again.
        applyAntiSettings(miGameCenterSDK);
    }

    @Override
    public void onTimeout() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE).a) {
            return;
        }
        // Repeated timeouts reuse the cached dialog while the activity stays the same.
        showTimeoutDialog();
    }

    @Override
    public void onTimeoutCanceled() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).a) {
            return;
        }
        // Closes only the timeout dialog. A connect-failed dialog on screen stays open.
        dismissDialog();
    }

    @Override
    public void onConnectFailed() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE).a) {
            return;
        }
        // Each failure call adds another dialog, even if one is already showing.
        showConnectFailedDialog();
    }

}
