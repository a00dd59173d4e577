/*
 * Shows a banner ad inside a host ViewGroup and passes its lifecycle to a
 * BannerInteractionListener. show stores the ad, listener, scale and container, then posts
 * creation of a BannerAdView to the main thread. That view calls back onShown, which places it in
 * the container, attaches a ShownAdView overlay and starts an ExposureChecker whose callback
 * reports the view event. addPopup later replaces the ad by building a second BannerAdView that
 * slides in over the current one, and release clears the container and cancels pending exposure
 * checks.
 */
package adsdk.core.internal.runtime.feature.banner.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.banner.BannerAdView;
import sdk.ads.common.internal.ui.visibility.ShownAdView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.core.internal.runtime.feature.click.ClickHandler;
import adsdk.core.internal.runtime.feature.event.AdEventTracker;
import adsdk.core.internal.runtime.feature.event.ClickEventInfo;
import adsdk.core.internal.runtime.feature.exposure.ExposureChecker;
import adsdk.core.internal.runtime.feature.util.ClickAreaResolver;
import com.xiaomi.gamecenter.sdk.log.Logger;
import adsdk.core.internal.runtime.feature.util.analytics.AnalyticsReporter;
import adsdk.core.internal.runtime.feature.util.device.ScreenUtils;

public class AdApiHolder implements BannerAdView.BannerViewListener, ShownAdView.OnShownListener {
    /**
     * Caller's listener. showPopupInternal and notifyAdDismiss set it to null, so no callback
     * reaches the caller after a render failure reported there or after a dismiss.
     */
    public BannerAd.BannerInteractionListener showPopupInternal;
    public ViewGroup lastPosition;
    /**
     * Scale requested in show. addBodyView clamps it before applying it to the banner root.
     */
    public float canShow;
    /**
     * Banner currently on screen. After a slide-in animation ends or is cancelled, it points to
     * the incoming view.
     */
    public BannerAdView loading;
    /**
     * Only addPopup sets this, and once set it stays true, so every later banner placed by
     * addBodyView slides in instead of replacing the old one in place.
     */
    public boolean bodyView;
    public Handler activityPosition;
    /**
     * Wall-clock time in milliseconds at which show was called, passed to each analytics report.
     */
    public long shouldShow = 0;
    public Context adIds;
    public ClickHandler<BaseAdInfo> feedAds;
    public ExposureChecker adViewRenderer;
    public AdEventTracker<BaseAdInfo> dialog;
    public BaseAdInfo adContainers;
    /**
     * Overlay child of the container that receives the pause and resume callbacks for exposure
     * checking.
     */
    public ShownAdView addPopup;

    /**
     * Keeps the application context rather than the given context, and binds the handler to the
     * main looper so all posted view work runs on the UI thread.
     */
    public AdApiHolder(Context context, AdEventTracker<BaseAdInfo> dialog) {
        this.adIds = context.getApplicationContext();
        this.dialog = dialog;
        activityPosition = new Handler(Looper.getMainLooper());
        feedAds = new ClickHandler<>(this.adIds, dialog);
    }

    /**
     * Logs the code and message, then reports a render failure at most once per listener, because
     * the listener is cleared right after.
     */
    public final void showPopupInternal(int code, String msg) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 188) + code
                + HexDecryptUtils.decrypt(new byte[]{}, 39) + msg;
        Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 33), message);

        if (showPopupInternal != null) {
            showPopupInternal.onRenderFail(code, msg);
            showPopupInternal = null;
        }
    }

    /**
     * Called by the BannerAdView once its content is ready. It reports analytics with the show
     * timestamp, mounts the view and overlay, and only then signals render success.
     */
    @Override
    public void onShown(BannerAdView bannerAdView) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 244));
        AnalyticsReporter.report(adContainers.getUpId(), adContainers, HexDecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 159), shouldShow, "");
        if (lastPosition != null) {
            addBodyView(bannerAdView);
            // Looks for an existing overlay among the container's children so that it can be
            // removed before a fresh one is added.
            ShownAdView virtualAd = lastPosition(lastPosition);
            addPopup = virtualAd;
            if (virtualAd != null) {
                lastPosition.removeView(virtualAd);
            }
            addPopup = new ShownAdView(lastPosition);
            // The checker runs on the main handler against the container and calls notifyAdShow
            // when it detects exposure. pause, resume and release control it through the handler
            // queue.
            adViewRenderer = new ExposureChecker(activityPosition, lastPosition, new ExposureChecker.Listener() {
                @Override
                public void onAdShow() {
                    AdApiHolder.this.notifyAdShow();
                }
            });
            // Registers this object so that the overlay's visibility changes drive pause and
            // resume.
            addPopup.setOnShownListener(this);
            lastPosition.addView(addPopup);
        }
        if (showPopupInternal != null) {
            showPopupInternal.onRenderSuccess();
        }
    }

    /**
     * Click handling goes in this order: resolve the area type, let the click handler veto the
     * click, track the click, perform the action, and then notify the listener.
     */
    @Override
    public void onClicked(View view, ClickEventInfo event) {
        //先获取是哪种类型点击
        ClickAreaType clickType = ClickAreaResolver.getClickAreaType(view);
        if(!feedAds.canHandleClick(adContainers , clickType)){
            return;
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 117));
        dialog.trackEvent(AdEvent.CLICK, adContainers, event);
        //根据点击类型 处理点击事件
        feedAds.handleClick(adContainers, clickType);

        notifyAdClick();
    }

    /**
     * Reached directly from the view or from a failed banner build. It reports analytics and
     * reports render failure with ERROR_3000, but unlike showPopupInternal it leaves the listener
     * set.
     */
    @Override
    public void onClose() {
        Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 53));
        String from = adContainers.getUpId();
        AnalyticsReporter.report(from,
                adContainers,
                HexDecryptUtils.decrypt(new byte[]{}, 68),
                HexDecryptUtils.decrypt(new byte[]{}, 80),
                shouldShow,
                HexDecryptUtils.decrypt(new byte[]{}, 208));
        if (showPopupInternal != null) {
            showPopupInternal.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE,
                    MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    /**
     * Tracks a close event with no click info, dismisses the listener, and then tears down the
     * views.
     */
    @Override
    public void onSecondaryClick() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 148));
        dialog.trackEvent(AdEvent.CLOSE, adContainers, null);
        notifyAdDismiss();
        release();
    }

    /**
     * Returns the first direct child that is a ShownAdView, or null if the group has no such
     * child.
     */
    public ShownAdView lastPosition(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ShownAdView) {
                return (ShownAdView) childAt;
            }
        }
        return null;
    }

    /**
     * Removes any queued exposure check so that none runs while paused.
     */
    @Override
    public void pause() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 139));
        if (adViewRenderer != null) {
            activityPosition.removeCallbacks(adViewRenderer);
        }
    }

    @Override
    public void resume() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 231));
        if (adViewRenderer != null) {
            // Removing the callback before posting it keeps at most one queued instance of the
            // checker after repeated resume calls.
            activityPosition.removeCallbacks(adViewRenderer);
            activityPosition.post(adViewRenderer);
        }
    }

    public ViewGroup getPopupContainer() {
        return lastPosition;
    }

    /**
     * The scale f is stored as given and clamped only later in addBodyView. The timestamp is taken
     * before any check, so even a null ad gets a start time.
     */
    public void show(final Activity activity, final BaseAdInfo adInfo, ViewGroup group, float f, BannerAd.BannerInteractionListener listener) {
        shouldShow = System.currentTimeMillis();
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 19), Base64DecryptUtils.decrypt(new byte[]{}, 210));
        this.adContainers = adInfo;
        this.showPopupInternal = listener;
        // A null ad fails at once with ERROR_2001, before the container is stored, so onShown will
        // not mount anything.
        if (adInfo == null) {
            showPopupInternal(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 242));
            return;
        }
        adInfo.setLaunchActivity(activity);
        canShow = f;
        lastPosition = group;
        // The banner is built on the main thread. Any exception while building it is routed to
        // onClose, which reports a render failure.
        activityPosition.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 174));
                    loading = new BannerAdView(adIds);
                    loading.setViewListener(AdApiHolder.this);
                    loading.setAdInfo(adInfo);
                } catch (Exception e) {
                    Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 5), e);
                    onClose();
                }
            }
        });
    }

    /**
     * Cancels exposure checks, empties the container, releases the click handler, and stops
     * animations on the current banner before dropping it.
     */
    public void release() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 33));
        if (adViewRenderer != null) {
            activityPosition.removeCallbacks(adViewRenderer);
        }
        if (lastPosition != null) {
            lastPosition.removeAllViews();
        }
        feedAds.release();
        if (loading != null) {
            loading.stopAnimations();
        }
        loading = null;
    }

    /**
     * Loads a replacement ad. It does nothing unless show has already set a container and a banner
     * is present.
     */
    public void addPopup(final BaseAdInfo adInfo) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 89));
        if (lastPosition == null || adInfo == null || loading == null) {
            Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 183) + (lastPosition == null) + Base64DecryptUtils.decrypt(new byte[]{}, 68) + (adInfo == null) + HexDecryptUtils.decrypt(new byte[]{}, 28) + (loading == null));
            return;
        }
        activityPosition.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Setting the flag before the new view calls onShown makes addBodyView use the
                    // slide-in path.
                    bodyView = true;
                    BannerAdView bannerAdView = new BannerAdView(adIds);
                    bannerAdView.setViewListener(AdApiHolder.this);
                    bannerAdView.setAdInfo(adInfo);
                    // The current ad info switches only after setAdInfo returns, so a build
                    // failure leaves the previous ad in place for onClose.
                    adContainers = adInfo;
                } catch (Exception e) {
                    Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 218), e);
                    onClose();
                }
            }
        });
    }

    /**
     * Delivers onAdDismiss once, then clears the listener so that later events are dropped.
     */
    public final void notifyAdDismiss() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 243));
        if (showPopupInternal != null) {
            showPopupInternal.onAdDismiss();
            showPopupInternal = null;
        }
    }

    /**
     * Places the banner so that it fills the container, replacing every existing child, and then
     * applies the clamped scale to the banner root.
     */
    public final void addBodyView(BannerAdView bannerAdView) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 245));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!bodyView) {
            lastPosition.removeAllViews();
            lastPosition.addView(bannerAdView, layoutParams);
        } else {
            // The new banner starts one screen width to the right before it is added, and
            // animateSlideIn then moves it to 0.
            bannerAdView.setTranslationX(ScreenUtils.getScreenWidth(adIds));
            lastPosition.removeAllViews();
            lastPosition.addView(bannerAdView, layoutParams);
            animateSlideIn(bannerAdView);
        }

        // Negative scales become 0.01, scales above 1 become 1
        BigDecimal b1 = BigDecimal.valueOf(canShow);
        // Both checks compare against the original value b1. A scale of exactly 0 is not below 0,
        // so it passes through unchanged, and 0.5 also stays 0.5.
        BigDecimal b2 = BigDecimal.valueOf(0.0);
        BigDecimal b3 = BigDecimal.valueOf(1.0);
        if (b1.compareTo(b2) < 0) {
            canShow = 0.01f;
        }

        if (b1.compareTo(b3) > 0) {
            canShow = 1f;
        }
        // Scale is applied only when the banner has a root view, and is set on both axes.
        if (bannerAdView.getBannerRoot() != null) {
            bannerAdView.getBannerRoot().setScaleX(canShow);
            bannerAdView.getBannerRoot().setScaleY(canShow);
        }

    }

    /**
     * Plays two animations together: the current banner moves from its present offset to minus the
     * screen width while the new view moves from plus the screen width to 0. With no current
     * banner, it returns without animating.
     */
    public final void animateSlideIn(final BannerAdView view) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 205));
        FrameLayout frameLayout = loading;
        if (frameLayout == null) {
            Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 227));
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(adIds);
        // The animated property is named by the decoded string.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(loading, Base64DecryptUtils.decrypt(new byte[]{}, 16), frameLayout.getTranslationX(), -screenWidth);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, Base64DecryptUtils.decrypt(new byte[]{}, 22), screenWidth, 0f);
        AnimatorSet androidAnimatorSet = new AnimatorSet();
        androidAnimatorSet.playTogether(animator1, animator2);
        androidAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Only a completed animation destroys the outgoing banner before the incoming view
            // becomes the current one.
            @Override
            public void onAnimationEnd(Animator animator) {
                if (loading != null) {
                    loading.destroy();
                }
                loading = view;
            }

            // On cancel, the incoming view still becomes current, but the old banner is not
            // destroyed.
            @Override
            public void onAnimationCancel(Animator animator) {
                loading = view;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        androidAnimatorSet.start();
    }

    /**
     * Records a basic view event and tells the listener. The listener is not cleared here, so each
     * exposure callback produces another onAdShow.
     */
    public final void notifyAdShow() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 197));
        dialog.trackBasicEvent(AdEvent.VIEW, adContainers);
        if (showPopupInternal != null) {
            showPopupInternal.onAdShow();
        }
    }

    /**
     * Forwards a handled click to the listener, and does nothing if the listener has been cleared.
     */
    public final void notifyAdClick() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 79));
        if (showPopupInternal != null) {
            showPopupInternal.onAdClick();
        }
    }
}
