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
    public FloatingWindow adIds;

    public FloatingWindowPopup() {
        ActivateManager.getInstance().register(this);
    }

    @Override
    public void onResult(boolean z) {
        if (z) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (adIds != null) {
            adIds.hide();
            adIds = null;
        }
    }

    // Title text: two fixed parts, the optional title of the info, then two more fixed parts
    public final String buildTitle(ActivateInfo HttpResponse) {
        return new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 1))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 54))
                .append(TextUtils.isEmpty(HttpResponse.getTitle()) ? "" : HttpResponse.getTitle())
                .append(HexDecryptUtils.decrypt(new byte[]{}, 105))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 19))
                .toString();
    }

    @Override
    public void show(ActivateInfo HttpResponse, Listener listener) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null && !ActivityUtils.isActivityInvalid(activity)) {
            ActivatePopupStyleViewB popup = ActivatePopupStyleViewB.a(activity);
            popup.setImage(HttpResponse.getImage());
            popup.setTitle(buildTitle(HttpResponse));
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
            adIds = FloatingWindow.create(popup, HttpResponse.getDelay());
            adIds.show();
        }
    }
}
