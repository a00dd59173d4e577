package ads.sdk.core.internal.base.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

// The video template base: holds the ad and the mute state and hands the video's events to its listener.
public abstract class BaseTemplateView extends FrameLayout {
    public boolean muted;
    public BaseAdInfo adInfo;
    public OnVideoAdListener onVideoAdListener;

    public BaseTemplateView(Context context) {
        super(context);
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setMute(boolean mute) {
        this.muted = mute;
    }

    public void setOnVideoAdListener(OnVideoAdListener listener) {
        this.onVideoAdListener = listener;
    }

    public interface OnVideoAdListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void onProgress(int played, int duration);

        void onMuteChanged(boolean mute);

        void onAdLoaded();

        void onAdShown();

        void onAdClosed();

        void onAdHidden();
    }
}
