// Stand-in for the ad vendor's interstitial video player view (not served by any registry): a plain view that plays nothing.
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.widget.FrameLayout;

import ads.sdk.core.internal.base.view.BaseTemplateView;

public class InterstitialVideoView extends FrameLayout {
    public boolean f; // muted
    private BaseTemplateView.VideoAdListener listener;

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public void setMute(boolean mute) {
        f = mute;
    }

    public void setOnVideoAdListener(BaseTemplateView.VideoAdListener listener) {
        this.listener = listener;
    }

    // stop playing
    public void k() {
    }

    // release the player
    public void p() {
    }

    // what the interstitial hears from its video view
    public interface d_2 {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void a();

        void a(android.view.View view);
    }
}
