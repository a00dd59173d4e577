/*
 * Renders one splash ad into a host container and runs its lifetime. show checks the ad and its
 * local image and stores the ad, container and listener. It then hands AdLogger.post the work that
 * inflates the template, fills and binds its views, starts the per-second countdown and fades in,
 * which schedules dismissTask. Taps on ad areas report a click and dismiss; the countdown view
 * reports a close and dismisses. onDismissed fades the container out, cancels the timers and
 * notifies the listener, while destroy tears down without callbacks.
 */
package app.core.core.core.core.splash.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adkit.runtime.impl.core.base.anim.ButtonAnimationHelper;
import adkit.runtime.impl.core.base.util.ViewFinder;
import adsdk.core.internal.base.common.analytics.AdTracker;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ad.mimo.sdk.track.report.TimeUtils;
import app.ad.mimo.sdk.track.report.stat.AdAnalytics;
import app.ad.mimo.sdk.track.report.task.TrackTask;
import app.ads.sdk.core.internal.click.AdClickHandler;
import app.ads.sdk.core.internal.config.HostAppInfo;
import app.ads.sdk.core.internal.config.AdInfoRegistry;
import app.core.core.core.core.ad.AdStateTracker;
import mimosdk.core.core.core.core.utils.AdContainerManager;
import sdk.ads.core.internal.module.utils.ActivityUtils;

public class SplashAdPresenter {
    /**
     * Both scale TimeUtils.controller: the fades last a quarter of it, and the auto-dismiss waits
     * five times it.
     */
    public static final int FADE_DURATION = TimeUtils.controller / 4;
    public static final int DISMISS_DELAY = 5 * TimeUtils.controller;
    public AdTracker<BaseAdInfo> adTracker;
    /**
     * show sets this only after validation; the click, web and report paths all read it.
     */
    public BaseAdInfo currentAdInfo;
    public ViewGroup container;
    /**
     * Assigned in the posted render work. A CLICK report reads its event info, and the click
     * listeners are bound only after it exists.
     */
    public EventRecordRelativeLayout adView;
    public AdClickHandler<BaseAdInfo> clickHandler;
    public SplashAd.SplashAdListener adListener;

    public ButtonAnimationHelper adViewRenderer;
    public long showTime;
    public SplashAdTemplateType templateType;

    /**
     * Decremented by the per-second timer; the timer task clamps it before display.
     */
    public int countDown = 5;                                          // 倒计时，默认 5 秒
    public AdStateTracker countDownTimer = new AdStateTracker();       // 倒计时定时器
    // 到时自动关闭广告的任务
    public Runnable dismissTask = new TrackTask(Base64DecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 111)){

        @Override
        public void execute() throws Exception {
            // Fires on the main handler DISMISS_DELAY after fadeInView schedules it, unless
            // cancelCountDown removes it first.
            onDismissed();
        }
    };

    /**
     * The tracker and click handler use the application context, not the container's, and the
     * click handler reports through the same tracker.
     */
    public SplashAdPresenter() {
        Context context = ActivityCallbacks.getApplicationContext();
        adTracker = new AdTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 167));
        clickHandler = new AdClickHandler<>(context, adTracker);
    }

    /**
     * 处理广告点击
     */
    public final void handleClick() {
        // onAdClick reaches the listener before onDismissed runs, so the listener sees the click
        // first and the dismissal second.
        AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 240));
        if (adListener != null) {
            adListener.onAdClick();
        }
        onDismissed(); // 关闭广告
    }

    /**
     * 触发上报事件
     *
     * @param event {@link AdEvent}
     */
    public final void reportEvent(AdEvent event) {
        Object[] args = {};
        AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 136), args);
        // Only CLICK carries the adView's recorded event info; every other event sends just the
        // ad.
        if (event == AdEvent.CLICK) {
            adTracker.reportEvent(event, currentAdInfo, adView.getViewEventInfo());
        } else {
            adTracker.reportEvent(event, currentAdInfo);
        }
    }

    /**
     * 将视图绑定到渲染器并显示
     *
     * @param view 要绑定的视图
     */
    public final void animateButton(View view) {
        // Null views are ignored.
        if (view == null) {
            return;
        }

        // 如果渲染器已存在且 isRunning() 为真，则调用 stop()
        if (adViewRenderer != null && adViewRenderer.isRunning()) {
            adViewRenderer.stop();
        }

        // 不存在，则需要先进行创建
        if (adViewRenderer == null) {
            adViewRenderer = new ButtonAnimationHelper(false);
        }

        // One helper is reused across calls, so attaching moves its animation to the new view
        // before it starts again.
        adViewRenderer.attach(view);
        adViewRenderer.start();
    }

    /**
     * 广告加载失败
     *
     * @param error 错误信息
     */
    public final void notifyLoadFailed(MimoAdError error) {
        // The warning joins the error code and message. The analytics report is skipped while
        // currentAdInfo is null, as happens when show rejects its first ad.
        String errorMessage = Base64DecryptUtils.decrypt(new byte[]{},
                226) + error.ERROR_CODE + HexDecryptUtils.decrypt(new byte[]{},
                138) + error.ERROR_MSG;
        AdLogger.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 95), errorMessage);

        if (currentAdInfo != null) AdAnalytics.reportAd(currentAdInfo.getUpId(), currentAdInfo, Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 119), showTime,
                Base64DecryptUtils.decrypt(new byte[]{}, 168));

        if (adListener != null) {
            adListener.onAdLoadFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /**
     * 广告关闭
     */
    public final void onDismissed() {
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 201));

        // The fade-out runs first and cancels the pending auto-dismiss, so dismissTask does not
        // fire after a click or skip.
        fadeOutAndRemove();

        if (adListener != null) {
            adListener.onAdDismissed();
        }
    }

    /**
     * 清除定时任务
     */
    public final void cancelCountDown() {
        // Removes only the auto-dismiss. The per-second display timer is stopped when the fade-out
        // ends, or in destroy.
        ActivityCallbacks.getMainHandler().removeCallbacks(dismissTask);
    }

    /**
     * 打开网页
     *
     * @param url 网页地址
     */
    public final void openWebView(String url) {
        try {
            // Returns quietly for an empty URL, a missing container, or a missing or invalid
            // activity. Any exception thrown later, including from a null currentAdInfo, is logged
            // instead of propagating.
            if (TextUtils.isEmpty(url) || container == null) {
                return;
            }

            Activity activity = ActivityUtils.getActivity(container);
            if (activity == null || ActivityUtils.isActivityInvalid(activity)) {
                return;
            }

            // The ad is registered under the same id that is passed as an extra below.
            AdInfoRegistry.recordWebOpen(currentAdInfo.getId(), currentAdInfo);

            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 49), currentAdInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 197), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 44));
            activity.startActivity(intent);
            AdLogger.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 122));
        } catch (Exception e) {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 89), e);
        }
    }

    /**
     * 绑定控件的点击事件
     *
     * @param view     控件
     * @param listener {@link View.OnClickListener}
     */
    public final void bindClick(View view, View.OnClickListener listener) {
        // Null views, for elements a template lacks, are skipped.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 渐显动画
     *
     * @param view 根视图
     */
    public final void fadeInView(View view) {
        // Schedules the auto-dismiss first, so its delay runs from the fade-in. It then shows the
        // container and animates view from transparent to opaque over FADE_DURATION.
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 163));
        scheduleCountDown();
        container.setVisibility(View.VISIBLE);

        AlphaAnimation ainmation = new AlphaAnimation(0.0f, 1.0f);
        ainmation.setDuration(FADE_DURATION);
        view.startAnimation(ainmation);
    }

    /**
     * 广告点击监听事件
     *
     * @return 点击监听器
     */
    public final View.OnClickListener getClickListener() {
        // Each call builds a new listener. A tap is ignored unless the click handler accepts its
        // area for this ad. Accepted taps are reported, recorded with their area, then passed to
        // handleClick, which dismisses the ad.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickAreaType area = ViewFinder.getClickArea(view);
                if (!clickHandler.canHandleClick(currentAdInfo, area)) {
                    return;
                }
                AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 58),
                        HexDecryptUtils.decrypt(new byte[]{}, 218));
                reportEvent(AdEvent.CLICK);
                clickHandler.recordClick(currentAdInfo, area);
                handleClick();
            }
        };
    }

    /**
     * 广告展示
     *
     * @param adinfo   展示的广告信息
     * @param container  放置广告的容器
     * @param adListener 广告的监听器
     */
    public void show(final BaseAdInfo adinfo, final ViewGroup container, final SplashAd.SplashAdListener adListener) {
        // Stored before validation so that the failure callbacks below reach this listener.
        this.adListener = adListener;
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 119));

        // A missing ad or container fails with ERROR_3001 before any other state is stored.
        if (adinfo == null || container == null) {
            AdLogger.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 110), new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{}, 141)).append(adinfo == null).append(HexDecryptUtils.decrypt(new byte[]{}, 163)).append(container == null)
                    .toString());
            notifyLoadFailed(MimoAdError.ERROR_3001);
            return;
        }

        final String imgPath = adinfo.getImgLocalPath();
        // An ad without a local image path fails with ERROR_3000; Glide later loads this path.
        if (TextUtils.isEmpty(imgPath)) {
            notifyLoadFailed(MimoAdError.ERROR_3000);
            return;
        }

        // This accept time is passed to the show and failure analytics reports.
        showTime = System.currentTimeMillis();

        this.adListener = adListener;
        // The template type comes from the activity hosting the container, and it picks the layout
        // inflated below.
        this.templateType = SplashAdTemplateType.typeOf(ActivityUtils.getActivity(container));
        this.container = container;
        this.currentAdInfo = adinfo;
        adinfo.setLaunchActivity(HostAppInfo.getInstance().getLaunchActivity());

        // Rendering runs later through AdLogger.post. Any exception inside it becomes ERROR_3001
        // plus onAdRenderFailed.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                try {
                    adView = (EventRecordRelativeLayout) ViewFinder.inflate(SplashAdPresenter.this.container.getContext(), templateType.getLayoutId());

                    container.addView(adView);

                    // Each lookup may yield null when the template lacks that element. Clickable
                    // elements are fetched together with their ClickAreaType.
                    ImageView imgAdMedia = (ImageView) ViewFinder.findClickView(adView, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{(byte)0x18, (byte)0x71, (byte)0x1c,
                            (byte)0x73, (byte)0x2c, (byte)0x5f, (byte)0x2f, (byte)0x43, (byte)0x22, (byte)0x51, (byte)0x39, (byte)0x66, (byte)0x04,
                            (byte)0x65, (byte)0x06, (byte)0x6d, (byte)0x0a, (byte)0x78, (byte)0x17, (byte)0x62, (byte)0x0c, (byte)0x68}, 117)), ClickAreaType.TYPE_PICTURE);
                    TextView tvAdMark = (TextView) ViewFinder.findClickView(adView, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 115)), ClickAreaType.TYPE_ADMARK);
                    TextView tvSource = (TextView) ViewFinder.findClickView(adView, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 178)), ClickAreaType.TYPE_BRAND);
                    TextView tvTitle = (TextView) ViewFinder.findClickView(adView, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 56)), ClickAreaType.TYPE_SUMMARY);
                    ViewGroup adDetails = (ViewGroup) ViewFinder.findClickView(adView, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 73)), ClickAreaType.TYPE_OTHER);
                    TextView tvAction = (TextView) ViewFinder.findClickView(adView, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 57)), ClickAreaType.TYPE_BUTTON);
                    MimoTemplateFiveElementsView adElements = (MimoTemplateFiveElementsView) ViewFinder.findView(adView, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 186)));
                    SplashSkipCountDownView countDownView = (SplashSkipCountDownView) ViewFinder.findClickView(adView, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 221)), ClickAreaType.TYPE_COUNTDOWN);

                    if (imgAdMedia != null) {
                        Glide.with(SplashAdPresenter.this.container.getContext()).load(imgPath).into(imgAdMedia);
                    }

                    if (tvAdMark != null) {
                        tvAdMark.setText(currentAdInfo.getAdMarkSpannable());
                    }
                    if (tvSource != null) {
                        tvSource.setText(currentAdInfo.getTemplateAppName());
                    }
                    if (tvTitle != null) {
                        tvTitle.setText(currentAdInfo.getSummary());
                    }
                    if (tvAction != null) {
                        tvAction.setText(currentAdInfo.getButtonName());

                        // 将按钮交给渲染器
                        animateButton(tvAction);
                    }
                    if (countDownView != null) {
                        // Shows the starting value before the first tick.
                        countDownView.setCountDown(String.valueOf(countDown));
                    }

                    // The five-elements view is filled but hidden unless the ad uses app elements.
                    // Both of its link callbacks open the URL through openWebView.
                    if (adElements != null) {
                        adElements.setTextColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 183)));
                        adElements.a(null, currentAdInfo.getAppDeveloper(), currentAdInfo.getAppVersion(), currentAdInfo.getAppPrivacy(), currentAdInfo.getAppPermission(), true, true);
                        adElements.setVisibility(currentAdInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
                        adElements.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                            @Override
                            public void a(View view, String url) {
                                openWebView(url);
                            }

                            @Override
                            public void b(View v, String url) {
                                openWebView(url);
                            }
                        });
                    }

                    // Each clickable element gets its own listener instance, and all of them end
                    // in handleClick.
                    bindClick(imgAdMedia, getClickListener());
                    bindClick(tvAdMark, getClickListener());
                    bindClick(tvSource, getClickListener());
                    bindClick(tvTitle, getClickListener());
                    bindClick(adDetails, getClickListener());
                    bindClick(tvAction, getClickListener());
                    final SplashSkipCountDownView finalCountDownView = countDownView;
                    // The countdown view acts as a skip: it reports CLOSE rather than CLICK and
                    // dismisses without calling onAdClick.
                    bindClick(countDownView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportEvent(AdEvent.CLOSE);
                            onDismissed();
                        }
                    });

                    // 每秒刷新一次倒计时显示
                    countDownTimer.startTimer(1000, 1000, new Runnable() {
                        @Override
                        public void run() {
                            // Clamping before display keeps the shown value at 0 or more. From 5,
                            // the view shows 5 at render and again at the first tick after 1 s,
                            // then 4, 3, 2, 1, and 0 at 6 s. Afterwards countDown swings between 0
                            // and -1, and 0 stays shown.
                            if (countDown <= 0) {
                                countDown = 0;
                            }
                            if (finalCountDownView != null) {
                                finalCountDownView.setCountDown(String.valueOf(countDown));
                            }
                            countDown--;
                        }
                    });

                    // Fading in also starts the auto-dismiss delay.
                    fadeInView(SplashAdPresenter.this.container); // 播放动画

                    // VIEW reaches the tracker before onAdShown notifies the listener.
                    reportEvent(AdEvent.VIEW); // 上报展示事件
                    onAdShown();  // 统计展示

                } catch (Exception e) {
                    AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{},
                            165), HexDecryptUtils.decrypt(new byte[]{}, 44), e);

                    // The listener receives both onAdLoadFailed and onAdRenderFailed.
                    notifyLoadFailed(MimoAdError.ERROR_3001);
                    if (SplashAdPresenter.this.adListener != null) {
                        SplashAdPresenter.this.adListener.onAdRenderFailed();
                    }
                }
            }
        });
    }

    /**
     * 广告被展示出来
     */
    public final void onAdShown() {
        // Needs currentAdInfo; its only caller here is the render work, after show has accepted an
        // ad.
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 234), Base64DecryptUtils.decrypt(new byte[]{}, 94));

        AdAnalytics.reportAd(currentAdInfo.getUpId(), currentAdInfo, Base64DecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{},
                149), showTime, "");

        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    /**
     * 渐隐动画
     */
    public final void fadeOutAndRemove() {
        AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 224));

        // The auto-dismiss is cancelled at once, while the display timer keeps ticking until the
        // fade ends.
        cancelCountDown();

        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(FADE_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the fade, the ad views are removed and the container is hidden.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                countDownTimer.stop();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.startAnimation(animation);
    }

    /**
     * 执行定时任务
     */
    public final void scheduleCountDown() {
        // removeCallbacks in cancelCountDown matches this same dismissTask instance, so only that
        // pending run is dropped.
        ActivityCallbacks.getMainHandler().postDelayed(dismissTask, DISMISS_DELAY);
    }

    /**
     * Tears down without a fade or listener callbacks: releases click handling, empties the
     * container, and stops both timers and the button animation.
     */
    public void destroy() {
        if (clickHandler != null) {
            clickHandler.release();
        }
        if (container != null) {
            container.removeAllViews();
        }
        cancelCountDown();
        countDownTimer.stop();
        if (adViewRenderer != null) {
            adViewRenderer.stop();
        }
    }
}
