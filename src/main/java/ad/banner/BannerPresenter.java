/*
 * Drives one banner ad from load to destroy. It builds a BannerAdView2 on the main thread, places
 * it in the caller's container, and relays the view's callbacks as analytics reports and
 * BannerInteractionListener calls. load stores the ad, activity and container, then posts
 * construction. The view's onShown adds the banner and installs a ShownAdView and a ShowRunnable
 * whose callback reports the impression. refresh builds a replacement that slides in over the
 * current banner, and startSlideAnimation hands bannerView over to it. lastPosition is the ad used
 * by every report and click, and failRender and notifyDismiss drop the listener.
 */
package ad.banner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.banner.BannerAdView2;
import adsdk.view.ShownAdView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import ad.ShowAdHelper;
import adkit.runtime.impl.core.base.event.TouchInfo;
import ad.analytics.AdReporter;
import app.ad.mimo.sdk.track.report.stat.AdAnalytics;
import app.ad.mimo.sdk.track.report.util.AndroidUtils;
import app.ads.sdk.core.internal.click.AdClickHandler;
import app.ad.mimo.sdk.track.report.AdLogger;
import adkit.runtime.impl.core.base.util.ViewFinder;

public class BannerPresenter implements BannerAdView2.BannerListener,
        ShownAdView.ShownListener
{

    public Context appContext;
    public Handler handler;
    public Activity activity;
    public BannerAdView2 bannerView;
    public AdClickHandler<BaseAdInfo> clickHandler;

    // 用于展示 SDK 渲染出来的广告
    public ViewGroup loading;

    public ShownAdView shownView;
    /**
     * The same reporter is shared with clickHandler; it sends the view, click and close events.
     */
    public AdReporter<BaseAdInfo> addPopup;
    /**
     * Created in onShown. onPause removes it, onResume reposts it and destroy removes it.
     */
    public ShowAdHelper.ShowRunnable showRunnable;


    /**
     * When true, addView slides the new banner in from the right instead of swapping it at once;
     * only refresh sets it.
     */
    public boolean slideIn;
    /**
     * The current ad. load sets it even when given null, and refresh replaces it with the new ad.
     */
    public BaseAdInfo lastPosition;
    public BannerAd.BannerInteractionListener listener;
    public float scale;
    /**
     * Wall-clock time of the last load call, passed with every AdAnalytics.reportAd call.
     */
    public long loadStartTime = 0;

    public BannerPresenter(Context context, AdReporter<BaseAdInfo> reporter)
    {
        // Only the application context is kept, so the presenter does not hold the passed activity
        // through its context.
        appContext = context.getApplicationContext();
        addPopup = reporter;
        // A handler on the main looper, so view construction, refresh and the show runnable run on
        // the UI thread whichever thread calls in.
        handler = new Handler(Looper.getMainLooper());
        clickHandler = new AdClickHandler<>(appContext, reporter);
    }

    public void load(Activity activity, BaseAdInfo info, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener)
    {
        loadStartTime = System.currentTimeMillis();
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 249));
        lastPosition = info;
        this.activity = activity;
        this.listener = listener;
        // A null ad fails at once through failRender, which also drops the listener, and nothing
        // is posted.
        if (info == null)
        {
            failRender(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 251));
            return;
        }
        info.setLaunchActivity(activity);
        this.scale = scale;
        loading = container;


        // Construction is posted, so load returns before bannerView is assigned. Any exception
        // while binding is routed to onFailed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try
                {
                    AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 94),  HexDecryptUtils.decrypt(new byte[]{}, 52));
                    bannerView = new BannerAdView2(appContext);
                    bannerView.setViewListener(BannerPresenter.this);
                    bannerView.bind(activity,info);
                }
                catch (Exception e)
                {
                     AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 97), e);

                    onFailed();
                }
            }
        });
    }

    // Replaces the shown banner with a new one built for the given ad, sliding it in
    public void refresh(final BaseAdInfo info)
    {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 129));
        // Refresh needs an earlier load: a container, a built bannerView and a non-null ad.
        // Otherwise it only logs which of the three was null.
        if (loading != null && info != null && bannerView != null)
        {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        setSlideIn(true);
                        // The new banner is not stored in bannerView here; startSlideAnimation
                        // assigns it when the slide ends or is cancelled.
                        BannerAdView2 banner = new BannerAdView2(getContext());
                        banner.setViewListener(BannerPresenter.this);
                        banner.bind(getActivity(), info);
                        // lastPosition switches to the new ad right after binding, so later
                        // reports and clicks use it.
                        setInfo(info);
                    }
                    catch (Exception e)
                    {
                        AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 148), e);
                        onFailed();
                    }
                }
            });
            return;
        }
        AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 40),
                new StringBuilder()
                        .append(Base64DecryptUtils.decrypt(new byte[]{}, 215))
                        .append(loading == null)
                        .append(HexDecryptUtils.decrypt(new byte[]{}, 230)).append(info == null)
                        .append(Base64DecryptUtils.decrypt(new byte[]{}, 137))
                        .append(bannerView == null).toString());
    }

    public void setSlideIn(boolean flag){
        slideIn = flag;
    }

    public Context getContext(){
        return this.appContext;
    }

    public Activity getActivity(){
        return this.activity;
    }

    public BannerAdView2 getBanner(){
        return this.bannerView;
    }

    public void setInfo(BaseAdInfo info){
        this.lastPosition = info;
    }

    public void setBanner(BannerAdView2 adView){
        this.bannerView = adView;
    }

    public final void onShowAd()
    {
        // Runs from the ShowRunnable callback: reports a view event for the current ad, then tells
        // the listener.
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{},123), Base64DecryptUtils.decrypt(new byte[]{}, 85));
        addPopup.reportEvent(AdEvent.VIEW, lastPosition);
        if (listener != null)
        {
            listener.onAdShow();
        }
    }

    @Override
    public void onItemClick(View view, final TouchInfo event)
    {
        final ClickAreaType type = ViewFinder.getClickArea(view);
        // handleClick decides from the clicked area whether the click counts. If it returns false,
        // nothing is reported or forwarded.
        if (!clickHandler.handleClick(lastPosition, type)) {
            return;
        }
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 90));
        // The click report carries the touch coordinates; the click handler then tracks the area
        // and the listener is told.
        addPopup.report(AdEvent.CLICK, lastPosition, event);
        clickHandler.track(lastPosition, type);
        notifyClick();
    }

    @Override
    public void onFailed()
    {
        AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 165),HexDecryptUtils.decrypt(new byte[]{}, 116));
        // The listener gets the fixed ERROR_3000 code and message, not the cause of the failure.
        AdAnalytics.reportAd(lastPosition.getUpId(),lastPosition,HexDecryptUtils.decrypt(new byte[]{}, 133),
                HexDecryptUtils.decrypt(new byte[]{}, 7),loadStartTime,HexDecryptUtils.decrypt(new byte[]{}, 241));
        if (listener != null)
        {
            listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onClose()
    {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 179));
        // notifyDismiss runs before destroy, so the listener hears of the close before the views
        // are removed; the close report has no touch info.
        addPopup.report(AdEvent.CLOSE, lastPosition, null);
        notifyDismiss();
        destroy();
    }

    @Override
    public void onShown(BannerAdView2 ad)
    {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 128));
        AdAnalytics.reportAd(lastPosition.getUpId(),lastPosition,HexDecryptUtils.decrypt(new byte[]{}, 185),
                Base64DecryptUtils.decrypt(new byte[]{}, 25),loadStartTime,"");

        if (loading != null)
        {
            // addView empties the container and places the banner, sliding it in if slideIn is
            // set.
            addView(ad);
            shownView = findShownView(loading);
            // Any existing ShownAdView is removed first, so the container holds at most one.
            if (shownView != null)
            {
                loading.removeView(shownView);
            }
            shownView = new ShownAdView(loading);
            // A new ShowRunnable is made for each shown banner; its callback calls onShowAd, which
            // sends the impression report.
            showRunnable = new ShowAdHelper.ShowRunnable(handler, loading, new ShowAdHelper.ShowRunnable.ShowListener() {
                @Override
                public void onAdShow() {
                    onShowAd();
                }
            });
            shownView.setOnShownListener(BannerPresenter.this);
            loading.addView(shownView);
        }
        // onRenderSuccess is sent even when there is no container to hold the banner.
        if (listener != null)
        {
            listener.onRenderSuccess();
        }
    }

    @Override
    public void onPause()
    {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 88));
        if (showRunnable != null)
        {
            // Removing the pending runnable keeps onShowAd from firing while paused.
            handler.removeCallbacks(showRunnable);
        }
    }

    @Override
    public void onResume()
    {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 67));
        if (showRunnable != null)
        {
            // Removing before posting keeps at most one copy of the runnable queued.
            handler.removeCallbacks(showRunnable);
            handler.post(showRunnable);
        }
    }

    public void destroy()
    {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 238));

        // The pending runnable is removed before the views are cleared, so it cannot report on a
        // removed banner. Clearing bannerView makes a later refresh only log.
        if (showRunnable != null)
        {
            handler.removeCallbacks(showRunnable);
        }
        if (loading != null)
        {
            loading.removeAllViews();
        }
        clickHandler.clear();
        if (bannerView != null)
        {
            bannerView.release();
        }
        bannerView = null;
    }

    public ViewGroup getContainer(){
        return loading;
    }

    public final void startSlideAnimation(final BannerAdView2 view) {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 52));
        // refresh requires a non-null bannerView, so through that path this branch only logs.
        if (bannerView == null){
            AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 63));
        }else{
            // Both views move one screen width at once: the old banner from its current offset to
            // -screenWidth, the new one from screenWidth to 0.
            int screenWidth = AndroidUtils.getScreenWidth(appContext);

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(bannerView,Base64DecryptUtils.decrypt(new byte[]{}, 57), new float[]{bannerView.getTranslationX(),-screenWidth});
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view,HexDecryptUtils.decrypt(new byte[]{}, 106),new float[]{screenWidth,0f});


            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}

                @Override
                public void onAnimationCancel(Animator animation) {
                    setBanner(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    if(getBanner() != null){

                       // At the end the old banner is released and the new one becomes bannerView.
                       getBanner().release();
                    }
                    setBanner(view);
                }
            });
            set.start();
        }
    }

    public final void failRender(int code, String message)
    {
        // Logs the code and message, forwards them once, then drops the listener so no further
        // callbacks reach it.
        String reason = Base64DecryptUtils.decrypt(new byte[]{}, 61) + code + HexDecryptUtils.decrypt(new byte[]{}, 69) + message;
        AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 137), reason);

        if (listener != null)
        {
            listener.onRenderFail(code, message);
            listener = null;
        }
    }

    public final void notifyClick()
    {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 172));
        if (listener != null)
        {
            listener.onAdClick();
        }
    }

    public final void notifyDismiss()
    {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 195));
        if (listener != null)
        {
            listener.onAdDismiss();
            // Dismiss is delivered once, because the listener is cleared after it.
            listener = null;
        }
    }

    public final void adjustSize(BannerAdView2 view)
    {
        BannerAdTemplateType type = BannerAdTemplateType.typeOf(lastPosition);
        // Only banners that are not TEMPLATE_1 are resized, and only in landscape; the rest keep
        // their layout.
        if (BannerAdTemplateType.TEMPLATE_1 != type)
        {
            final int landWidth = activity.getResources().getConfiguration().orientation;
            if (landWidth == Configuration.ORIENTATION_LANDSCAPE)
            {
                final BannerAdView2 banner = view;
                // The banner stays hidden until the posted run, which comes after layout, so its
                // width is measured and the resize is not seen.
                view.setVisibility(View.INVISIBLE);
                view.post(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        // The width bounds are fixed fractions of the screen width. On a
                        // 2340-px-wide screen they are 1560 and 1080.
                        int maxWidth = AndroidUtils.getScreenWidth(activity) * 1560 / 2340;
                        int minWidth = AndroidUtils.getScreenWidth(activity) * 1080 / 2340;
                        TextView downloadView = banner.getDownLoadView();
                        if (null != downloadView)
                        {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) downloadView.getLayoutParams();
                            // The left margin grows from 7.3 dp at minWidth to 12.4 dp at
                            // maxWidth, in proportion to the banner's width. Example: width 1320
                            // within 1080..1560 adds 5.1 dp × 240/480 ≈ 2.55 dp, in integer
                            // pixels.
                            params.leftMargin = AndroidUtils.dpToPx(banner.getContext(), 7.3F)
                                    + AndroidUtils.dpToPx(banner.getContext(), 5.1F) * (banner.getWidth() - minWidth) / (maxWidth - minWidth);
                            params.rightMargin = AndroidUtils.dpToPx(banner.getContext(), 10.9F);
                            downloadView.setLayoutParams(params);

                        }

                        ViewGroup.LayoutParams params = banner.getLayoutParams();
                        // Widths outside minWidth..maxWidth are clamped; widths inside keep their
                        // layout params.
                        if (banner.getWidth() > maxWidth)
                        {
                            params.width = maxWidth;
                        } else if (banner.getWidth() < minWidth)
                        {
                            params.width = minWidth;
                        }
                        banner.setLayoutParams(params);

                        View view = banner;
                        view.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }
    public final void addView(BannerAdView2 view)
    {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 237));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        // The container is emptied either way. The slide case starts the banner one screen width
        // to the right and animates it in.
        if(!slideIn){
            loading.removeAllViews();
            loading.addView(view, params);
        }else{
            view.setTranslationX(AndroidUtils.getScreenWidth(appContext));
            loading.removeAllViews();
            loading.addView(view, params);
            startSlideAnimation(view);
        }
        adjustSize(view);
        // Scale is clamped: below 0 it becomes 0.01, above 1 it becomes 1, and 0 itself is kept.
        // Examples: 1.5 → 1.0 and -0.2 → 0.01.
        BigDecimal s1 = BigDecimal.valueOf(scale);
        BigDecimal s2 = BigDecimal.valueOf(0.00);
        BigDecimal s3 = BigDecimal.valueOf(1.00);
        if(s1.compareTo(s2)<0){
            scale = 0.01f;
        }
        if(s1.compareTo(s3)>0){
            scale = 1.00f;
        }

        // The scale applies to the banner's root view, not to the whole banner view.
        if (view.getBannerRoot()!=null){
            view.getBannerRoot().setScaleX(scale);
            view.getBannerRoot().setScaleY(scale);
        }
    }

    public ShownAdView findShownView(ViewGroup parent)
    {
        // Checks direct children only and returns the first ShownAdView found, or null if there is
        // none.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            View child = parent.getChildAt(i);
            if (child instanceof ShownAdView)
            {
                return (ShownAdView) child;
            }
        }
        return null;
    }
}
