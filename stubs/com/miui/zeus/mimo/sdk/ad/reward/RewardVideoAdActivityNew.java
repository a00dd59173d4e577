// Stand-in for the ad vendor's reward video player activity (not served by any registry): presents, then rewards on close.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import adsdk.core.internal.impl.main.ad.reward.AdManager;

public class RewardVideoAdActivityNew extends Activity {
    private RewardVideoAd.RewardVideoInteractionListener listener;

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
    }

    @Override
    public void finish() {
        if (listener != null) {
            listener.onVideoComplete();
            listener.onReward();
            listener.onAdDismissed();
            listener = null;
        }
        super.finish();
    }
}
