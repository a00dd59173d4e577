/*
 * Renders and drives a template feed ad. render inflates the layout, binds the FeedVideoView to
 * the ad, wires video and click callbacks to the host listener and reports VIEW. show stores the
 * host activity and container, registers lifecycle callbacks that pause and resume the video along
 * with that activity, and posts a ShowRunnable that reports the show once the ad is visible. close
 * and dismiss undo this: they notify the listener, report CLOSE, empty the container, close the
 * click handler, cancel the pending show check and unregister the callbacks. Click reports need
 * render to have run, because they read the view info from the event-recording layout.
 */
package adsdk.core.internal.common.base.feed.template;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import ad.ShowAdHelper;
import adkit.runtime.impl.core.base.util.ViewFinder;
import adsdk.core.internal.base.common.analytics.AdTracker;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ad.mimo.sdk.track.report.stat.AdAnalytics;
import app.ads.sdk.core.internal.click.AdClickHandler;
import app.ads.sdk.core.internal.config.HostAppInfo;
import mimosdk.core.core.core.core.utils.AdContainerManager;

public class FeedAdPresenter {
    public View adImage;
    public Activity activity;
    public ViewGroup mediaView;
    public BaseAdInfo feedAds;
    /**
     * Set once lifecycle callbacks have been registered, so a repeated show does not register them
     * twice; dismiss does not clear it.
     */
    public boolean loading = false;
    /**
     * Kept so that a video view created later by setupViews starts with the last mute state
     * requested.
     */
    public boolean muted = true; // 默认静音播放
    public FeedVideoView adContainers;
    /**
     * Event-recording frame from the inflated layout; its view info supplies the touch data for
     * CLICK reports.
     */
    public EventRecordFrameLayout dialog;
    public AdTracker<BaseAdInfo> activityPosition;
    public AdClickHandler<BaseAdInfo> adIds;
    public FeedAd.FeedInteractionListener listener;
    public Handler mainHandler;
    public ShowAdHelper.ShowRunnable addPopup;
    /**
     * Held so that unregisterCallbacks removes exactly the instance that was registered.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * The click handler is built on the same tracker as the events, and the handler runs on the
     * main looper so the show check happens on the UI thread.
     */
    public FeedAdPresenter() {
        Context context = ActivityCallbacks.getContext();
        activityPosition = new AdTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 166));
        adIds = new AdClickHandler<>(context, activityPosition);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Static accessors used by the inner callbacks
    public static FeedVideoView getContainer(FeedAdPresenter holder) {
        return holder.adContainers;
    }

    public static void sendEvent(FeedAdPresenter holder, AdEvent adEvent) {
        holder.trackEvent(adEvent);
    }

    public static BaseAdInfo getTemplateType(FeedAdPresenter holder) {
        return holder.feedAds;
    }

    public static void closeAd(FeedAdPresenter holder) {
        holder.close();
    }

    public static AdClickHandler getInteractor(FeedAdPresenter holder) {
        return holder.adIds;
    }

    public static FeedAd.FeedInteractionListener getListener(FeedAdPresenter holder) {
        return holder.listener;
    }

    public static void notifyShow(FeedAdPresenter holder) {
        holder.shouldShow();
    }

    /**
     * Applies to the current video view at once and stores the state for views created later; with
     * no view yet, only the stored flag changes.
     */
    public void setMute(boolean z) {
        FeedVideoView feedVideoView = adContainers;
        if (feedVideoView != null) {
            feedVideoView.setVideoMute(z);
        }
        muted = z;
    }

    /**
     * The ad, activity, container and listener are stored before the null check, so a null ad
     * still leaves the listener set to receive the render-fail callback.
     */
    public void show(Activity activity, ViewGroup viewGroup, BaseAdInfo baseAdInfo, FeedAd.FeedInteractionListener feedInteractionListener) {
        AdLogger.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 155), baseAdInfo == null ? "" : baseAdInfo.getUpId());
        feedAds = baseAdInfo;
        this.activity = activity;
        this.mediaView = viewGroup;
        listener = feedInteractionListener;
        if (baseAdInfo == null) {
            notifyRenderFail();
            return;
        }
        // Lifecycle callbacks are registered before the show check is posted, so pausing and
        // resuming follow the activity from the first show.
        registerCallbacks();
        ShowAdHelper.ShowRunnable adPopup = new ShowAdHelper.ShowRunnable(mainHandler, viewGroup, new ShowAdHelper.ShowRunnable.ShowListener() {
            @Override
            public void onAdShow() {
                shouldShow();
            }
        });
        this.addPopup = adPopup;
        // Removing before posting keeps this runnable queued at most once on the main handler.
        mainHandler.removeCallbacks(adPopup);
        mainHandler.post(addPopup);
    }

    /**
     * Reports error 3001's code and message to the listener, if there is one; used both for a null
     * ad and for an exception during rendering.
     */
    public final void notifyRenderFail() {
        AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 196));
        FeedAd.FeedInteractionListener feedInteractionListener = listener;
        if (feedInteractionListener != null) {
            MimoAdError mimoAdError = MimoAdError.ERROR_3001;
            feedInteractionListener.onRenderFail(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
        }
    }

    /**
     * Called from the ShowRunnable and through notifyShow. It notifies the listener first, then
     * reports the show with the ad's up id and the current time, reading feedAds directly, so an
     * ad must have been set.
     */
    public final void shouldShow() {
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 82));
        FeedAd.FeedInteractionListener feedInteractionListener = listener;
        if (feedInteractionListener != null) {
            feedInteractionListener.onAdShow();
        }
        AdAnalytics.reportAd(feedAds.getUpId(), feedAds, Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 149), System.currentTimeMillis(), "");
    }

    /**
     * The listener hears onAdClosed before the container is emptied; CLOSE is then reported, and
     * dismiss releases the handler, the pending check and the callbacks.
     */
    public final void close() {
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 134));
        FeedAd.FeedInteractionListener feedInteractionListener = listener;
        if (feedInteractionListener != null) {
            feedInteractionListener.onAdClosed();
        }
        if (mediaView != null) {
            mediaView.removeAllViews();
        }
        trackEvent(AdEvent.CLOSE);
        dismiss();
    }

    /**
     * Only CLICK carries touch geometry, taken from the event-recording frame, which exists only
     * after setupViews; every other event goes through the overload without view info.
     */
    public final void trackEvent(AdEvent adEvent) {
        Object[] objArr = {};
        AdLogger.logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 223), objArr);
        if (adEvent == AdEvent.CLICK) {
            activityPosition.reportEvent(adEvent, feedAds, dialog.getViewEventInfo());
        } else {
            activityPosition.reportEvent(adEvent, feedAds);
        }
    }

    /**
     * Shared by close, release and the destroy callback. It closes the click handler, cancels a
     * pending show check, removes the lifecycle callbacks and drops the activity, but leaves the
     * video view and the listener in place.
     */
    public void dismiss() {
        AdClickHandler<BaseAdInfo> adInteractor = adIds;
        if (adInteractor != null) {
            adInteractor.close();
        }
        ShowAdHelper.ShowRunnable adPopup = this.addPopup;
        if (adPopup != null) {
            mainHandler.removeCallbacks(adPopup);
        }
        unregisterCallbacks();
        activity = null;
    }

    /**
     * Without an application there is nothing to unregister from, so it only logs; otherwise the
     * callbacks are removed and the field is cleared, so a later registration builds a new
     * instance.
     */
    public void unregisterCallbacks() {
        Application application = ActivityCallbacks.getApplication();
        if (application == null) {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 78));
            return;
        }
        Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = lifecycleCallbacks;
        if (activityLifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    /**
     * Inflates the ad layout found by resource name, finds the event-recording frame and the video
     * view, applies the stored mute state and binds the ad to the video view. Any exception here,
     * such as a failed cast, is caught by render and reported as a render fail.
     */
    public final void setupViews() {
        Context context = ActivityCallbacks.getContext();
        adImage = ViewFinder.inflate(context, AdContainerManager.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 171)));
        dialog = (EventRecordFrameLayout) ViewFinder.findView(adImage, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 153)));
        FeedVideoView feedVideoView = (FeedVideoView) ViewFinder.findView(adImage, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 47)));
        adContainers = feedVideoView;
        feedVideoView.setVideoMute(muted);
        adContainers.a(feedAds);
        // Video start, pause and resume are forwarded only when a host listener is set; the
        // no-argument override closes the ad, and the one taking a view handles a tap.
        adContainers.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void onVideoStart() {
                if (listener != null) {
                    listener.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (listener != null) {
                    listener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (listener != null) {
                    listener.onVideoResume();
                }
            }

            @Override
            public void a() {
                close();
            }

            @Override
            public void a(View view) {
                ClickAreaType type = ViewFinder.getClickArea(view);
                // The click handler decides from the ad and the tapped area whether the tap
                // counts; a refused tap produces no action, no event and no callback.
                if (adIds.canInteract(feedAds, type)) {
                    AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 25));
                    adIds.onInteract(feedAds, type);
                    trackEvent(AdEvent.CLICK);
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            }
        });
    }

    /**
     * Public entry points that delegate to render, show and dismiss.
     */
    public View getAdView(BaseAdInfo baseAdInfo) {
        return render(baseAdInfo);
    }

    public void showAd(Activity activity, ViewGroup viewGroup, BaseAdInfo baseAdInfo, FeedAd.FeedInteractionListener listener) {
        show(activity, viewGroup, baseAdInfo, listener);
    }

    public void release() {
        dismiss();
    }

    // pauses the video while the ad is hidden, resumes it when shown
    public void setVisibleState(boolean visible) {
        // Before render has built a video view, the call has no effect.
        if (adContainers != null) {
            if (visible) {
                adContainers.l();
            } else {
                adContainers.i();
            }
        }
    }

    /**
     * The ad and its launch activity are set before the views are built, so setupViews binds this
     * ad; VIEW is reported only if every step succeeds. On failure the listener gets a render
     * fail, and the method still returns adImage, which may be null or a view only partly set up.
     */
    public View render(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 245));
            notifyRenderFail();
            return null;
        }
        try {
            feedAds = baseAdInfo;
            baseAdInfo.setLaunchActivity(HostAppInfo.getInstance().getLaunchActivity());
            setupViews();
            trackEvent(AdEvent.VIEW);
        } catch (Exception e) {
            AdLogger.logException(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 131), e);
            notifyRenderFail();
        }
        return adImage;
    }

    public final void registerCallbacks() {
        // Prevents a second registration when show is called again.
        if (loading) {
            return;
        }
        BaseAdInfo baseAdInfo = feedAds;
        // Image ads skip registration entirely and leave loading false; only video ads need their
        // playback tied to the activity.
        if (baseAdInfo == null || baseAdInfo.isVideoAd()) {
            // The flag is set before the application check, so when no application is available, a
            // later show does not try again.
            loading = true;
            Application application = ActivityCallbacks.getApplication();
            if (application == null) {
                AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 7));
                return;
            }
            // The host activity is matched by canonical class name rather than by instance, so any
            // activity of the same class pausing, resuming or being destroyed affects this ad;
            // show must have set the activity first.
            final String canonicalName = activity.getClass().getCanonicalName();
            // A callbacks object that is still held is reused rather than rebuilt.
            if (lifecycleCallbacks == null) {
                // Follows the hosting activity: pauses/resumes the video and releases on destroy
                lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity2, Bundle bundle) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity2) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity2) {
                        if (getContainer(FeedAdPresenter.this) == null) {
                            return;
                        }
                        // Resumes only for video ads, and only when the resumed activity has the
                        // host's class name.
                        if (getTemplateType(FeedAdPresenter.this).isVideoAd() && TextUtils.equals(canonicalName, activity2.getClass().getCanonicalName())) {
                            getContainer(FeedAdPresenter.this).l();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity2) {
                        if (getContainer(FeedAdPresenter.this) == null) {
                            return;
                        }
                        if (getTemplateType(FeedAdPresenter.this).isVideoAd() && TextUtils.equals(canonicalName, activity2.getClass().getCanonicalName())) {
                            getContainer(FeedAdPresenter.this).i();
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity2) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity2, Bundle bundle) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity2) {
                        // Destruction of an activity with the host's class name dismisses the ad,
                        // which also unregisters these callbacks.
                        if (TextUtils.equals(canonicalName, activity2.getClass().getCanonicalName())) {
                            dismiss();
                        }
                    }
                };
            }
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
