/*
 * Runnable that builds and shows an AlertDialog on the given activity with decrypted title,
 * message and positive-button text, and wires that button to a DialogClickListener that reads this
 * task's activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DialogShowTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform commplatform;

    public final Activity activity;

    public DialogShowTask(MiCommplatform miCommplatform, Activity activity) {
        this.commplatform = miCommplatform;
        this.activity = activity;
    }

    /**
     * Creates and shows a dialog, so it must run on a thread with a Looper, normally the
     * activity's UI thread; only a positive button is set.
     */
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], void.class).a) {
            return;
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
        builder.setTitle(HexDecryptUtils.decrypt(new byte[]{}, 213));
        builder.setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 138));
        builder.setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 13), new DialogClickListener(this));
        builder.create().show();
    }
}
