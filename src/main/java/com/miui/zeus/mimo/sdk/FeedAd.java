/*
 * Two listener interfaces split a feed ad's callbacks: one for the request and caching stages of
 * loading, the other for display, clicks, closing, render failure and video playback changes.
 */
package com.miui.zeus.mimo.sdk;

// The feed ad's public callbacks.
public class FeedAd {

    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdResourceCached();

        void onAdLoadFailed(int code, String message);
    }

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
