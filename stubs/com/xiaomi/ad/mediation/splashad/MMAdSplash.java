// Stand-in for the mediation network's splash: loads from StandInNetwork's config and shows a placeholder in the
// configured container; it ends itself after the configured time-out as a splash does.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInNetwork;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdSkip();

        void onAdClicked();

        void onError(MMAdError error);
    }

    private final String unitId;
    private View view;
    private boolean ended;

    public MMAdSplash(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        StandInNetwork.answer(unitId, new Runnable() {
            @Override
            public void run() {
                if (config.container == null) {
                    listener.onError(new MMAdError(-1, "no container"));
                    return;
                }
                view = StandInNetwork.placeholder(config.container.getContext(), listener::onAdClicked, new Runnable() {
                    @Override
                    public void run() {
                        if (end()) {
                            listener.onAdSkip();
                        }
                    }
                });
                config.container.addView(view, -1, -1);
                listener.onAdShow();
                StandInNetwork.main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (end()) {
                            listener.onAdDismissed();
                        }
                    }
                }, config.splashAdTimeOut > 0 ? config.splashAdTimeOut : 5000);
            }
        }, listener::onError);
    }

    private boolean end() {
        if (ended) {
            return false;
        }
        ended = true;
        StandInNetwork.remove(view);
        return true;
    }
}
