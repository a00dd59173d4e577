/*
 * Only a nested listener interface lives here; implementers get click, show and dismiss events
 * plus the render outcome, with failure carrying a code and a message.
 */
package com.miui.zeus.mimo.sdk;

// The banner ad's public callbacks.
public class BannerAd {

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String message);
    }
}
