/*
 * One listener covers the splash ad's load result, display, click, dismissal and render failure;
 * only the load failure passes a code and a message.
 */
package com.miui.zeus.mimo.sdk;

// The splash ad's public callbacks.
public class SplashAd {

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int code, String message);

        void onAdLoaded();

        void onAdRenderFailed();
    }
}
