/*
 * Shows a popup asking the user to open or cancel, in a dialog that the user cannot dismiss, and
 * passes button clicks and show and dismiss events to a listener. Each new instance registers with
 * ActivateManager as a callback, so a true onResult closes the dialog being shown. show() builds
 * the popup view from the info, schedules a delayed dismiss, and wraps the view in a Dialog themed
 * by a style from AdContainerManager. It then sizes that dialog and shows it over the activity
 * that ActivityTracker reports. The dialog field is the state shared by show, dismiss and the
 * timer.
 */
package adsdk.core.internal.shared.impl.activate.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import adsdk.core.internal.shared.impl.activate.ActivateInfo;
import adsdk.core.internal.shared.impl.lifecycle.ActivateCallback;
import adsdk.core.internal.shared.impl.lifecycle.ActivateManager;
import adsdk.core.internal.shared.impl.lifecycle.ActivityTracker;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import mimosdk.core.core.core.core.utils.AdContainerManager;
import sdk.ads.core.internal.module.utils.ActivityUtils;
import sdk.ads.core.internal.module.utils.display.DisplayUtils;

public class DialogPopup implements ActivatePopup, ActivateCallback {

    /**
     * Each successful show call replaces this field. dismiss sets it to null only when the dialog
     * was still showing.
     */
    public Dialog dialog;


    public DialogPopup() {
        ActivateManager.getInstance().register(this);
    }

    @Override
    public void onResult(boolean result) {
        // A false result leaves the dialog open.
        if (result) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The isShowing check means repeated calls from the timer, onResult or a caller do nothing
        // once the dialog is closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public final void setDialogWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null)
            return;
        //适配长宽
        params.width = DisplayUtils.getScreenWidth(ActivityCallbacks.getContext()) - 2 * DisplayUtils.dpToPx(ActivityCallbacks.getContext(), 12.0F);
        // The width is the screen width minus a 12dp margin on each side. For example, a 1080px
        // screen at 3x density gives 1080 - 2*36 = 1008px.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    // Title text: two fixed parts, the optional title of the info, then two more fixed parts
    public final String buildTitle(ActivateInfo info) {
        // TextUtils.isEmpty also covers a null title, so nothing is inserted between the fixed
        // parts and no "null" text appears.
        return new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 0))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 4))
                .append(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle())
                .append(HexDecryptUtils.decrypt(new byte[]{}, 173))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 215))
                .toString();
    }

    @Override
    public void show(ActivateInfo info, Listener listener) {
        // With null info, or with no valid activity, nothing is shown and the listener is never
        // called.
        if (info == null) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null && !ActivityUtils.isActivityInvalid(activity)) {
            ActivatePopupStyleViewA popup = ActivatePopupStyleViewA.a(activity);
            popup.setTitle(buildTitle(info));
            popup.setClickCancelBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancelClick(v);
                    }
                }
            });
            popup.setClickOpenBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOpenClick(v);
                    }
                }
            });
            // close the dialog automatically after the configured delay
            popup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // dismiss reads the field when the delay ends, so the runnable acts on
                    // whatever dialog the field holds at that moment.
                    dismiss();
                }
            }, info.getDelay());
            dialog = new Dialog(activity, AdContainerManager.getStyleId(Base64DecryptUtils.decrypt(new byte[]{}, 198)));
            dialog.setContentView(popup);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onAttached();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        // This fires on every dismissal, including those from the timer and from
                        // onResult(true).
                        listener.onDetached();
                    }
                }
            });
            // The width is applied before show, so the first layout uses it.
            setDialogWidth(dialog);
            dialog.setCanceledOnTouchOutside(false);
            // The back key and outside touches cannot close the dialog, so closing depends on
            // dismiss being called.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
