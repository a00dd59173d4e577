// Stand-in for the ad vendor's reward video player activity (not served by any registry): presents a video that counts
// as watched after StandInNetwork.videoMillis; closing then rewards, closing earlier is a skip.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.StandInNetwork;

import adsdk.core.internal.impl.main.ad.reward.AdManager;

public class RewardVideoAdActivity extends Activity {
    private RewardVideoAd.RewardVideoInteractionListener listener;
    private long startedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long id = -1;
        for (String key : getIntent().getExtras() == null ? new java.util.HashSet<String>() : getIntent().getExtras().keySet()) {
            Object value = getIntent().getExtras().get(key);
            if (value instanceof Long) {
                id = (Long) value;
            }
        }
        listener = AdManager.getInstance().getListener(id);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        setContentView(close);
        if (listener != null) {
            listener.onAdPresent();
            listener.onVideoStart();
        }
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void finish() {
        if (listener != null) {
            if (SystemClock.uptimeMillis() - startedAt >= StandInNetwork.videoMillis) {
                listener.onVideoComplete();
                listener.onReward();
            } else {
                listener.onVideoSkip();
            }
            listener.onAdDismissed();
            listener = null;
        }
        super.finish();
    }
}
