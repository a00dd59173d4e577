// Stand-in for a loaded rewarded video: a placeholder over the activity that counts as watched after
// StandInNetwork.videoMillis; closing earlier is a skip.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInNetwork;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener listener;
    private View view;
    private boolean watched;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            watched = true;
            listener.onAdVideoComplete(MMRewardVideoAd.this);
            listener.onAdReward(MMRewardVideoAd.this, new MMAdReward());
        }
    };

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMRewardVideoAd ad = this;
        view = StandInNetwork.placeholder(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                StandInNetwork.main.removeCallbacks(complete);
                StandInNetwork.remove(view);
                if (!watched) {
                    listener.onAdVideoSkipped(ad);
                }
                listener.onAdClosed(ad);
            }
        });
        StandInNetwork.overActivity(activity, view);
        listener.onAdShown(ad);
        StandInNetwork.main.postDelayed(complete, StandInNetwork.videoMillis);
    }

    public void destroy() {
        StandInNetwork.main.removeCallbacks(complete);
        StandInNetwork.remove(view);
    }
}
