package com.miui.zeus.mimo.sdk;

import java.util.List;

// The template (H5) ad's public callbacks.
public class TemplateAd {

    public interface TemplateAdLoadListener {
        void onAdLoaded(List<?> ads);

        void onAdLoadFailed(int code, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String message);
    }
}
