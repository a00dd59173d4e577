/*
 * The template ad's callbacks are split into a load listener and an interaction listener, and both
 * failure callbacks pass a code and a message.
 */
package com.miui.zeus.mimo.sdk;

// The template (H5) ad's public callbacks.
public class TemplateAd {

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String message);
    }
}
