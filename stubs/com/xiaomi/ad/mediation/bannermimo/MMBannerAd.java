// Stand-in for a loaded banner of the mediation network: shows a placeholder in the configured container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInNetwork;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);

        void onAdShow();
    }

    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        if (config.container == null) {
            listener.onAdRenderFail(-1, "no container");
            return;
        }
        final View[] view = new View[1];
        view[0] = StandInNetwork.placeholder(config.container.getContext(), listener::onAdClicked, new Runnable() {
            @Override
            public void run() {
                StandInNetwork.remove(view[0]);
                listener.onAdDismissed();
            }
        });
        config.container.addView(view[0], -1, config.viewHeight > 0 ? config.viewHeight : -2);
        listener.onAdShow();
    }
}
