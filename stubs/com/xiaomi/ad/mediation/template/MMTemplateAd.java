// Stand-in for a loaded template ad: renders a placeholder (a WebView under a frame, as templates do) in the
// configured container.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInNetwork;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdDismissed();

        void onAdShow();

        void onError(MMAdError error);

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdClicked();
    }

    private final MMAdConfig config;
    private View view;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        if (config.container == null) {
            listener.onAdRenderFailed();
            return;
        }
        FrameLayout frame = new FrameLayout(config.container.getContext());
        frame.addView(new WebView(config.container.getContext()), 1, 1);
        frame.addView(StandInNetwork.placeholder(config.container.getContext(), listener::onAdClicked, new Runnable() {
            @Override
            public void run() {
                StandInNetwork.remove(view);
                listener.onAdDismissed();
            }
        }));
        view = frame;
        config.container.addView(view, -1, -2);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        StandInNetwork.remove(view);
    }
}
