/*
 * Binds a native ad to a host view and reports what happens to it. A click listener on the view
 * reports CLICK, hands the ad to the click handler and tells the host listener. A ShowRunnable
 * posted to the main-thread handler fires VIEW and onAdShow once it reports the ad shown.
 * setAdInfo should run before bindAd so that both paths carry the ad. clearPopup releases the
 * click handler and cancels a pending show check.
 */
package adsdk.core.impl.internal.base.nativead.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import ad.ShowAdHelper;
import adsdk.core.internal.base.common.analytics.AdTracker;
import adsdk.core.internal.shared.impl.lifecycle.ActivityTracker;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.sdk.core.internal.click.AdClickHandler;

public class NativeAdController {
    public View adIds;
    public Handler loading;
    public NativeAd.NativeAdInteractionListener lastPosition;

    public BaseAdInfo adContainers;
    public ShowAdHelper.ShowRunnable showPopupInternal;
    public AdTracker<BaseAdInfo> feedAds;
    public AdClickHandler<BaseAdInfo> activityPosition;

    /**
     * The click handler is built on the same tracker, so clicks and events report through one
     * tracker; the handler uses the main looper so the show check runs on the UI thread.
     */
    public NativeAdController() {
        Context context = ActivityCallbacks.getContext();
        feedAds = new AdTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 151));
        activityPosition = new AdClickHandler<>(context, feedAds);
        this.loading = new Handler(Looper.getMainLooper());
    }

    public void clearPopup() {
        if (this.activityPosition != null) {
            this.activityPosition.release();
        }
        if (this.showPopupInternal != null) {
            this.loading.removeCallbacks(this.showPopupInternal);
        }
    }

    public void setAdInfo(BaseAdInfo data) {
        this.adContainers = data;
    }

    public void bindAd(View view, NativeAd.NativeAdInteractionListener listener) {
        this.adIds = view;
        this.lastPosition = listener;
        bindClick();
        this.showPopupInternal = new ShowAdHelper.ShowRunnable(this.loading, view, new ShowAdHelper.ShowRunnable.ShowListener() {
            @Override
            public void onAdShow() {
                // The current activity is recorded on the ad only when ad info was set, and before
                // the show is reported.
                if (NativeAdController.this.adContainers != null) {
                    NativeAdController.this.adContainers.setLaunchActivity(ActivityTracker.getInstance().getActivity());
                }
                NativeAdController.this.dispatchShow();
            }
        });
        // Run the exposure check on the main thread
        this.loading.removeCallbacks(this.showPopupInternal);
        this.loading.post(this.showPopupInternal);
    }

    /**
     * Reports VIEW through the tracker, then notifies the listener if bindAd supplied one.
     */
    public final void dispatchShow() {
        sendEvent(AdEvent.VIEW);
        if (this.lastPosition != null) {
            this.lastPosition.onAdShow();
        }
    }

    /**
     * Logs the event, then hands it to the tracker, which queues it with whatever ad info is set
     * at this moment, possibly null.
     */
    public final void sendEvent(AdEvent event) {
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 39), new Object[0]);
        this.feedAds.reportEvent(event, this.adContainers);
    }

    public final void bindClick() {
        // Without a bound view there is nothing to attach the click listener to, so nothing
        // happens.
        if (this.adIds == null) {
            return;
        }
        this.adIds.requestFocus();
        this.adIds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeAdController.this.sendEvent(AdEvent.CLICK);
                NativeAdController.this.activityPosition.handleClick(NativeAdController.this.adContainers);
                if (NativeAdController.this.lastPosition != null) {
                    NativeAdController.this.lastPosition.onAdClick();
                }
            }
        });
    }
}
