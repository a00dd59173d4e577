/*
 * Drives the countdown and mute overlay of a video ad template. bindViews inflates the overlay
 * once, looks up the countdown text and mute button, and registers this object as the button's
 * click listener and the template's video listener. It must run before onProgress or setMuted,
 * which use those views without null checks. Progress callbacks record played time and duration
 * and write the remaining seconds, plus a suffix when the ad info allows skipping. Start and end
 * events set videoEnded, which isCountdownFinished combines with played time.
 */
package adsdk.core.impl.base.shared.template.countdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.sdk.core.internal.base.view.BaseTemplateView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adkit.runtime.impl.core.base.util.ViewFinder;
import mimosdk.core.core.core.core.utils.AdContainerManager;

public class CountdownController implements BaseTemplateView.OnVideoAdListener, View.OnClickListener {
    public ImageView muteButton;
    public BaseTemplateView templateView;
    public View countdownView;
    /**
     * Total video length in milliseconds, as last reported by onProgress.
     */
    public long duration;
    public TextView countdownText;
    /**
     * Milliseconds played so far, as last reported by onProgress; compared against 30000 to finish
     * the countdown.
     */
    public long playedTime;
    public Context context;
    public boolean videoEnded;

    public CountdownController(Context context, BaseTemplateView baseTemplateView) {
        this.context = context;
        this.templateView = baseTemplateView;
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onVideoStart() {
        this.videoEnded = false;
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onVideoPause() {
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onVideoResume() {
    }

    // Finished once the video has ended or 30 seconds have been played.
    public boolean isCountdownFinished() {
        return this.videoEnded || this.playedTime >= 30000L;
    }

    public boolean canShowSkipButton() {
        BaseTemplateView baseTemplateView = this.templateView;
        // Returns false while the template or its ad info is missing, so no skip suffix is shown;
        // otherwise the ad info decides from the current progress.
        if (baseTemplateView == null) {
            return false;
        }
        BaseAdInfo adInfo = baseTemplateView.getAdInfo();
        if (adInfo == null) {
            return false;
        }
        return adInfo.isShowSkipButton(this.playedTime, this.duration, 30L, 30L, false);
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onMuteChanged(boolean z) {
        setMuted(z);
    }

    public void setMuted(boolean z) {
        this.templateView.setMute(z);
        // The button is selected when sound is on, the inverse of the muted flag.
        this.muteButton.setSelected(!z);
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onAdLoaded() {
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onAdShown() {
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onProgress(int i2, int i3) {
        // The remainder is computed in int milliseconds and clamped at 0, so a position past the
        // duration shows 0. For example, 4400 of 15000 leaves 10600, which is 10.6 seconds and
        // rounds to 11.
        this.playedTime = i2;
        this.duration = i3;
        // Remaining time in whole seconds
        String str = Math.round((double) Math.round(Math.max(i3 - i2, 0) / 1000.0)) + Base64DecryptUtils.decrypt(new byte[0], 186);
        if (canShowSkipButton()) {
            str = str + Base64DecryptUtils.decrypt(new byte[0], 16);
        }
        this.countdownText.setText(str);
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onAdClosed() {
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onAdHidden() {
        ImageView imageView = this.muteButton;
        // Null check lets this run before bindViews has created the button.
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    public void bindViews(ViewGroup viewGroup) {
        // Guard makes repeat calls no-ops: no second inflation and no duplicate listener
        // registration.
        if (this.countdownView == null) {
            View inflate = ViewFinder.inflate(this.context, AdContainerManager.getLayoutId(Base64DecryptUtils.decrypt(new byte[0], 58)), viewGroup);
            this.countdownView = inflate;
            this.countdownText = (TextView) ViewFinder.findClickView(inflate, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[0], 39)), ClickAreaType.TYPE_COUNTDOWN);
            ImageView imageView = (ImageView) ViewFinder.findView(this.countdownView, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[0], 246)));
            this.muteButton = imageView;
            imageView.setOnClickListener(this);
            // Registered only after the views are found, so later callbacks can use countdownText
            // and muteButton.
            this.templateView.setOnVideoAdListener(this);
        }
    }

    public void setFeedClickListener(View.OnClickListener onClickListener) {
        TextView textView = this.countdownText;
        // Has no effect before bindViews, because the countdown text does not exist yet.
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    @Override // ads.sdk.core.internal.base.view.BaseTemplateView.OnVideoAdListener
    public void onVideoEnd() {
        this.videoEnded = true;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the mute button's id toggles sound. The new state is the inverse of the template's
        // current muted field.
        if (view.getId() == AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[0], 236))) {
            setMuted(!this.templateView.muted);
        }
    }
}
