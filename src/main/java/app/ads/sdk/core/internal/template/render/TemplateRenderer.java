/*
 * Shows an H5 template ad inside a caller's container and routes the page's events. render stores
 * the ad, container and listener, then hands AdLogger.post a task that builds a new
 * WebTemplateView, checks the ad and its template, loads it, adds the view and calls showAd;
 * failures go to renderFailed or straight to the listener. A RejectHandler made for each render
 * turns the page's close, click, privacy and permission events into tracking, clicks through
 * AdClickHandler, WebViewActivity launches and listener calls. The static helpers let the
 * anonymous classes reach fields and methods.
 */
package app.ads.sdk.core.internal.template.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.template.web.WebTemplateView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.ads.sdk.core.internal.config.HostAppInfo;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.stat.AdAnalytics;
import app.ad.mimo.sdk.track.report.AdLogger;
import adkit.common.support.util.helper.template.controller.TemplateUIController;
import app.ad.mimo.sdk.track.report.ActivityChecks;

/**
 * 模板广告渲染：在容器中加载 H5 模板，并分发展示、点击、关闭等回调
 */
public class TemplateRenderer {

    /**
     * Created once in the constructor and shared with clickHandler; trackEvent skips reporting
     * when it is null.
     */
    public adsdk.core.internal.base.common.analytics.AdTracker<BaseAdInfo> tracker;
    /**
     * Set at the start of each render and passed as the time value to AdAnalytics by showAd and
     * renderFailed.
     */
    public long renderTime;
    /**
     * Replaced by a new view on every render and set to null when the page closes; trackEvent
     * reads it for CLICK events.
     */
    public WebTemplateView webView;
    public ViewGroup adContainer;
    public BaseAdInfo ad;

    public TemplateAd.TemplateAdInteractionListener interactionListener;

    public TemplateRenderer() {
        // ActivityCallbacks must already hold a context, because AdClickHandler calls
        // getApplicationContext on it here.
        Context context = ActivityCallbacks.getContext();
        tracker = new adsdk.core.internal.base.common.analytics.AdTracker<>(context,
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        65));
        clickHandler = new app.ads.sdk.core.internal.click.AdClickHandler<>(context,
                tracker);

    }

    /**
     * Assigned in the constructor; once destroy or release clears its context, every click check
     * fails.
     */
    public app.ads.sdk.core.internal.click.AdClickHandler<BaseAdInfo> clickHandler;


    public void render(
            BaseAdInfo adInfo,
            ViewGroup container,
            TemplateAd.TemplateAdInteractionListener listener
    ) {
        AdLogger.logDebug(
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        5),
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        193)
        );
        // Taken before the posted task runs, so it marks when render was called rather than when
        // the view appeared.
        renderTime = System.currentTimeMillis();
        adContainer = container;
        ad = adInfo;
        // A null ad is still stored and is reported as a failure from inside the posted task.
        if (ad != null) {
            ad.setLaunchActivity(
                    HostAppInfo.getInstance().getLaunchActivity()
            );
        }
        this.interactionListener = listener;
        AdLogger.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Clears any earlier content of the container, including an
                                    // older template view, before the new view is created.
                                    getContainer(TemplateRenderer.this).removeAllViews();
                                    setWebView(TemplateRenderer.this, new WebTemplateView(

                                            ActivityCallbacks.getContext()
                                    ));
                                    // Checks the captured adInfo parameter rather than the field,
                                    // which a later render may already have replaced.
                                    if (adInfo == null) {
                                        AdLogger.logInfo(
                                                Base64DecryptUtils.decrypt(
                                                        new byte[]{},
                                                        42),
                                                Base64DecryptUtils.decrypt(
                                                        new byte[]{},
                                                        52)
                                        );
                                        // With no ad set, renderFailed skips the AdAnalytics
                                        // report and only notifies the listener.
                                        callRenderFailed(TemplateRenderer.this, MimoAdError.ERROR_3008);
                                        return;
                                    }
                                    String h5Template = adInfo
                                            .getH5Template();
                                    // An empty or missing template is treated like a missing ad,
                                    // with the same error, and the new view is never added to the
                                    // container.
                                    if (TextUtils.isEmpty(h5Template)) {
                                        AdLogger.logInfo(
                                                HexDecryptUtils.decrypt(
                                                        new byte[]{
                                                                0x4a, 0x2f, 0x42, 0x32, 0x5e, 0x3f, 0x4b, 0x2e, 0x7b, 0x32, 0x71, 0x1e, 0x70, 0x4,
                                                                0x76, 0x19, 0x75, 0x19, 0x7c, 0xe},
                                                        30),
                                                HexDecryptUtils.decrypt(
                                                        new byte[]{},
                                                        251)
                                        );
                                        callRenderFailed(TemplateRenderer.this, MimoAdError.ERROR_3008);
                                        return;
                                    }
                                    // Each render gets a new RejectHandler bound to its own view.
                                    getWebView(TemplateRenderer.this).setTemplateUIControllerAdListener(getRejectHandler(TemplateRenderer.this));
                                    getWebView(TemplateRenderer.this).loadTemplate(adInfo.getH5Template());
                                    // showAd runs straight after addView in the same task; nothing
                                    // here waits for the template page to finish loading.
                                    getContainer(TemplateRenderer.this).addView(getWebView(TemplateRenderer.this));
                                    callShowAd(TemplateRenderer.this);
                                } catch (Exception e) {
                                    // Exceptions bypass renderFailed, so the listener receives
                                    // ERROR_3001 but nothing is reported to AdAnalytics.
                                    AdLogger.logError(
                                            HexDecryptUtils.decrypt(
                                                    new byte[]{},
                                                    112),
                                            HexDecryptUtils.decrypt(
                                                    new byte[]{},
                                                    225),
                                            e
                                    );
                                    if (getListener(TemplateRenderer.this) != null) {
                                        getListener(TemplateRenderer.this).onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                                    }
                                }
                            }
                        }
                );

    }

    public static WebTemplateView setWebView(TemplateRenderer holder, WebTemplateView webTemplateView) {
        holder.webView = webTemplateView;
        return holder.webView;
    }

    public static BaseAdInfo getAdInfo(TemplateRenderer holder) {
        return holder.ad;
    }

    public static app.ads.sdk.core.internal.click.AdClickHandler getClickHandler(TemplateRenderer holder) {
        return holder.clickHandler;
    }

    public static ViewGroup getContainer(TemplateRenderer holder) {
        return holder.adContainer;
    }

    public static TemplateAd.TemplateAdInteractionListener getListener(TemplateRenderer holder) {
        return holder.interactionListener;
    }

    public static WebTemplateView getWebView(TemplateRenderer holder) {
        return holder.webView;
    }

    public static void callTrackEvent(TemplateRenderer holder, AdEvent event) {
        holder.trackEvent(event);
    }

    public static void callRenderFailed(TemplateRenderer holder, MimoAdError error) {
        holder.renderFailed(error);
    }

    public static void callShowAd(TemplateRenderer holder) {
        holder.showAd();
    }

    public static void callOpenWebView(TemplateRenderer holder, String url) {
        holder.openWebView(url);
    }

    /**
     * Builds a new handler on every call rather than reusing one.
     */
    public static RejectHandler getRejectHandler(TemplateRenderer holder) {
        return holder.createRejectHandler();
    }

    /**
     * Alias for render; the showAd without arguments below is the step that reports the
     * impression.
     */
    public void showAd(BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        render(adInfo, container, listener);
    }

    public void release() {
        destroy();
    }

    /**
     * Releases the click handler and empties the container, leaving the tracker, listener and ad
     * fields set; a later render can still display, but its clicks are rejected.
     */
    public void destroy() {
        AdLogger.logDebug(
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        20),
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        93)
        );
        if (clickHandler != null) {
            clickHandler.release();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Runs inside the render task after the view is added, where the ad is known to be non-null.
     * It tracks a VIEW event, reports the impression with renderTime and an empty extra string,
     * then tells the listener.
     */
    public final void showAd() {
        AdLogger.logInfo(
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        229),
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        109)
        );
        trackEvent(AdEvent.VIEW);
        String upId = ad.getUpId();
        BaseAdInfo info = ad;
        long showTime = renderTime;
        AdAnalytics.reportAd(upId,
                info,
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        15),
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        216),
                showTime,
                "");
        TemplateAd.TemplateAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdShow();
        }

    }

    /**
     * CLICK events also send webView.getViewEventInfo(), so they need webView to be non-null;
     * other event types send only the ad.
     */
    public final void trackEvent(AdEvent event) {
        adsdk.core.internal.base.common.analytics.AdTracker<BaseAdInfo> cacheBase = tracker;
        if (cacheBase == null) {
            return;
        }
        if (event == AdEvent.CLICK) {
            cacheBase.reportEvent(event, ad, webView.getViewEventInfo());
        } else {
            cacheBase.reportEvent(event, ad);
        }
    }

    /**
     * Does nothing for an empty URL, a missing container, or a container whose activity cannot be
     * found or is gone; the launch uses that activity instead of the application context.
     */
    public final void openWebView(String url) {
        try {

            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (adContainer == null) {
                return;
            }
            Activity activity = ActivityChecks.findActivity(adContainer);
            if (activity == null || ActivityChecks.isGone(activity)) {
                return;
            }
            // The ad is registered under its id before launch, and the same id is added to the
            // intent, so the page can look the ad up.
            app.ads.sdk.core.internal.config.AdInfoRegistry.recordWebOpen(ad.getId(), ad);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(
                    HexDecryptUtils.decrypt(
                            new byte[]{},
                            187), ad.getId());
            intent.putExtra(
                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            35), url);
            intent.putExtra(
                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            102),
                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            132));
            activity.startActivity(intent);
            AdLogger.logEvent(
                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            138),
                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            61)
            );
        } catch (Exception e) {
            // Every exception from the launch is logged and dropped, so the caller gets no failure
            // signal.
            AdLogger.logError(
                    HexDecryptUtils.decrypt(
                            new byte[]{},
                            104),
                    HexDecryptUtils.decrypt(
                            new byte[]{},
                            169),
                    e
            );
        }
    }

    /**
     * error must be non-null, since its code and message are read first. The failure is reported
     * to AdAnalytics only when an ad is set, then the code and message go to the listener if one
     * is registered.
     */
    public final void renderFailed(MimoAdError error) {
        String msg = Base64DecryptUtils.decrypt(
                new byte[]{},
                161) + error.ERROR_CODE + HexDecryptUtils.decrypt(
                new byte[]{},
                233) + error.ERROR_MSG;
        AdLogger.logInfo(
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        173),
                msg
        );
        String upId = ad == null ? null : ad.getUpId();
        BaseAdInfo info = ad;
        long showTime = renderTime;
        if (info != null) AdAnalytics.reportAd(upId,
                info,
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        57),
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        191),
                showTime,
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        48));
        TemplateAd.TemplateAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    public final RejectHandler createRejectHandler() {
        // Every callback reads the renderer's current fields through the static helpers, so a
        // handler from an older render acts on whatever ad and view the latest render set.
        return new RejectHandler() {
            @Override
            public void onClose() {
                // onAdDismissed is called right after posting, without waiting for the posted view
                // removal and CLOSE tracking.
                AdLogger.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                getContainer(TemplateRenderer.this).removeView(getWebView(TemplateRenderer.this));
                                setWebView(TemplateRenderer.this, null);
                                // CLOSE is tracked after webView is cleared, which trackEvent
                                // allows because only CLICK reads the view.
                                callTrackEvent(TemplateRenderer.this, AdEvent.CLOSE);
                            }
                        });
                if (getListener(TemplateRenderer.this) != null) {
                    getListener(TemplateRenderer.this).onAdDismissed();
                }
            }

            @Override
            public void onClick(String typeName) {
                // isAreaEnabled rejects only a null area type, a null ad, or a handler whose
                // context was released.
                final ClickAreaType areaType = ClickAreaType.typeOf(typeName);
                if (!getClickHandler(TemplateRenderer.this).isAreaEnabled(getAdInfo(TemplateRenderer.this),
                        areaType)) {
                    return;
                }

                // The click is acted on before it is tracked, and the listener hears last; webView
                // must still be set for the CLICK report.
                getClickHandler(TemplateRenderer.this).onAreaClick(getAdInfo(TemplateRenderer.this), areaType);
                callTrackEvent(TemplateRenderer.this, AdEvent.CLICK);
                if (getListener(TemplateRenderer.this) != null) {
                    getListener(TemplateRenderer.this).onAdClick();
                }
            }

            @Override
            public void onPrivacy() {
                // Opens the ad's privacy URL through openWebView, which ignores an empty one;
                // onPermission does the same with the permission URL.
                callOpenWebView(TemplateRenderer.this, getAdInfo(TemplateRenderer.this).getAppPrivacy());
            }

            @Override
            public void onPermission() {
                callOpenWebView(TemplateRenderer.this, getAdInfo(TemplateRenderer.this).getAppPermission());
            }
        };
    }


    /**
     * 模板页面的交互回调
     */
    public interface RejectHandler extends TemplateUIController.AdListener {
        void onClose();

        void onClick(String typeName);

        void onPrivacy();

        void onPermission();
    }
}
