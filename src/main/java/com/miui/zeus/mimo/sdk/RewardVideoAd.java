/*
 * Two listener interfaces split a rewarded video's life: loading, from request success to load
 * success or failure with a code, and interaction, from presentation through video start, pause,
 * completion or skip to the reward.
 */
package com.miui.zeus.mimo.sdk;

// The rewarded video ad's public callbacks.
public class RewardVideoAd {

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoSkip();

        void onReward();
    }
}
