/*
 * Shows the activate popup in a floating window over the front activity. The window is hidden when
 * a result says the app was opened. The constructor registers each instance with ActivateManager,
 * so a true onResult reaches dismiss, which hides the window kept in the field.
 */
package adsdk.core.internal.shared.impl.activate.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import adsdk.core.internal.shared.impl.activate.ActivateInfo;
import sdk.ads.core.internal.module.overlay.FloatingWindow;
import adsdk.core.internal.shared.impl.lifecycle.ActivateCallback;
import adsdk.core.internal.shared.impl.lifecycle.ActivateManager;
import adsdk.core.internal.shared.impl.lifecycle.ActivityTracker;
import sdk.ads.core.internal.module.utils.ActivityUtils;

public class FloatingWindowPopup implements ActivatePopup, ActivateCallback {
    public FloatingWindow floatingWindow;

    /**
     * Every instance is added to ActivateManager's list, so each one receives every later result.
     */
    public FloatingWindowPopup() {
        ActivateManager.getInstance().register(this);
    }

    @Override
    public void onResult(boolean z) {
        // A false result leaves any showing window in place.
        if (z) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Clearing the field after hiding makes a second dismiss, or one before any show, do
        // nothing.
        if (floatingWindow != null) {
            floatingWindow.hide();
            floatingWindow = null;
        }
    }

    // Title text: two fixed parts, the optional title of the info, then two more fixed parts
    public final String buildTitle(ActivateInfo info) {
        // Built from four fixed parts around the info's title, with an empty or null title left
        // out.
        return new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 1))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 54))
                .append(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle())
                .append(HexDecryptUtils.decrypt(new byte[]{}, 105))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 19))
                .toString();
    }

    @Override
    public void show(ActivateInfo info, Listener listener) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        // Without a known front activity, or when that activity is invalid, nothing is shown and
        // the listener gets no callbacks.
        if (activity != null && !ActivityUtils.isActivityInvalid(activity)) {
            ActivatePopupStyleViewB popup = ActivatePopupStyleViewB.a(activity);
            popup.setImage(info.getImage());
            popup.setTitle(buildTitle(info));
            // Each button and attach-state callback forwards only to a non-null listener, so show
            // also accepts a null listener.
            popup.setClickOpenBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOpenClick(v);
                    }
                }
            });
            popup.setClickCancelBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancelClick(v);
                    }
                }
            });
            popup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAttached();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (listener != null) {
                        listener.onDetached();
                    }
                }
            });
            // The info's delay goes to the window along with the view; the stored window is the
            // one that dismiss hides.
            floatingWindow = FloatingWindow.create(popup, info.getDelay());
            floatingWindow.show();
        }
    }
}
