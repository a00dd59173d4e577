package com.miui.zeus.mimo.sdk;

// The native ad's public callbacks.
public class NativeAd {

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();
    }
}
