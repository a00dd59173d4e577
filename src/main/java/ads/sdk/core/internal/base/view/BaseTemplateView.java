/*
 * Base FrameLayout for video ad templates that keeps the ad, a mute flag, the screen orientation
 * and a video listener as public fields for subclasses. The constructor runs initViews, which by
 * default calls createViews, so a subclass can build its views by overriding either one. A mute
 * change passes setMuted, then onMuteChanged, then setMute, which stores the flag. A subclass that
 * overrides a middle step must call super to keep the stored flag current. Subclasses must also
 * supply the background image view and the video view.
 */
package ads.sdk.core.internal.base.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

// The video template base: builds its views, holds the ad, the orientation and the mute state, and hands the video's
// events to its listener. Subclasses build their views in initViews or createViews and mute in setMuted or onMuteChanged.
public abstract class BaseTemplateView extends FrameLayout {
    public boolean muted;
    public BaseAdInfo adInfo;
    public OnVideoAdListener onVideoAdListener;
    public int screenOrientation;

    public BaseTemplateView(Context context) {
        super(context);
        // This runs from the constructor, before any subclass field initializers. Overrides of
        // initViews or createViews therefore see subclass fields still at their defaults.
        initViews(context);
    }

    public void initViews(Context context) {
        createViews(context);
    }

    public void createViews(Context context) {
    }

    public void setMuted(boolean mute) {
        onMuteChanged(mute);
    }

    public void onMuteChanged(boolean mute) {
        setMute(mute);
    }

    public void onOrientationChanged(int orientation) {
        this.screenOrientation = orientation;
    }

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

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

    // the interstitial video presenter's listener vocabulary
    public interface VideoAdListener {
        void onVideoStart();

        void onVideoComplete();

        void onProgress(int beginTime, int endTime);

        void onAdShow();

        void onMuteChanged(boolean isMute);

        void onIconHide();

        void onAdDismiss();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();
    }
}
