/*
 * Builds and shows a non-cancelable confirmation dialog on the given activity from an inflated
 * layout. Its two buttons are wired to CancelClickListener and ConfirmClickListener, which receive
 * this task so they can reach the platform and the activity. The task creates and shows views, so
 * it must run on the UI thread. Before showing anything, it switches touch off on the platform.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class ExitConfirmDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Activity activity;

    public ExitConfirmDialogTask(MiCommplatform commplatform, Activity activity) {
        this.commplatform = commplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hands the call over to a hot-fix patch when one is installed
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Touch is switched off on the singleton from getInstance(), not on the commplatform
        // field.
        MiCommplatform.getInstance().setTouch(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        View view = LayoutInflater.from(this.activity).inflate(ResourceUtils.getLayoutId(this.activity, Base64DecryptUtils.decrypt(new byte[]{}, 88)), null);
        Button confirmButton = (Button) view.findViewById(ResourceUtils.getId(this.activity, Base64DecryptUtils.decrypt(new byte[]{}, 197)));
        Button cancelButton = (Button) view.findViewById(ResourceUtils.getId(this.activity, HexDecryptUtils.decrypt(new byte[]{}, 107)));
        AlertDialog dialog = builder.create();
        // The layout is set on the window after show(), because AlertDialog installs its own
        // content when it is first shown and would overwrite a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside taps leave the dialog open, so closing it is left to code such
        // as the button listeners.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Both listeners are attached after the dialog is shown and get this task as their way to
        // reach commplatform and activity.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }
}
