/*
 * Loads and shows a splash ad through a mediation SDK on behalf of an AdHost delegate. The host
 * passes the delegate in through load or openAd. Both paths store it in the shared delegate field
 * and call loadSplash. loadSplash picks an Activity, builds a FrameLayout container, attaches it,
 * and starts the load with a listener. The no-activity, dismiss, skip and error paths, plus
 * closeAd, all end in showSplash, which notifies the delegate or falls back to static
 * AdHost.reportEvent with adId. Everything lives in singleton fields, so each new load replaces
 * the previous delegate, container and adId.
 */
package app.ad.template;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import app.sdk.agent.base.ContainerFinder;
import ad.agent.base.AdHost;
import ad.agent.base.ContextProvider;
import ad.agent.base.SdkCore;
import app.sdk.agent.stat.impression.ImpressionRecorder;
import app.sdk.common.platform.context.ActivityTracker;
import app.sdk.common.platform.ui.SplashViewFactory;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.sdk.common.util.view.ContainerUtils;
import app.visitor.SplashAgent;

public class SplashAdManager extends SplashAgent {
    public String logPrefix = HexDecryptUtils.decrypt(new byte[]{}, 174);
    /**
     * When null, every event goes to AdHost.reportEvent keyed by adId instead of to a host object.
     */
    public AdHost delegate;
    public View splashView;
    public FrameLayout container;
    public String adId;
    /**
     * Created on the first getInstance call and reused afterwards, so all loads share one set of
     * fields.
     */
    public static SplashAdManager instance;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * Finishing step shared by every end path. With a delegate it requests the delegate's ad and
     * marks it shown. Otherwise it reports CLOSE with adId, which stays null if no load has
     * reached the adId assignment. Either way the container is then passed to showFeed.
     */
    public final void showSplash() {
        if (delegate != null) {
            SdkCore.getInstance().requestAd(delegate.getAdId());
            delegate.markShown();
        } else {
            AdHost.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 42), AdHost.Tracker.CLOSE, adId);
        }
        ContainerUtils.showFeed(container);
    }

    public final void loadSplash(String splashAdId, ContextProvider provider) {
        // A provider's activity takes priority; without a provider the tracked top activity is
        // used.
        Activity activity = provider != null ? provider.getActivity() : ActivityTracker.getInstance().getTopActivity();

        // Nothing can be shown without an activity, so it reports an error and finishes at once.
        // adId is not updated on this path, so a fallback event carries the previous id.
        if (activity == null) {
            if (delegate != null) {
                delegate.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 213), "", "");
            } else {
                AdHost.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 136), AdHost.Tracker.ERROR, adId);
            }
            showSplash();
            return;
        }
        this.adId = splashAdId;
        String meta = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 85) + adId;
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 187), meta);

        MMAdSplash splashAd = new MMAdSplash(activity, adId);
        MMAdConfig adConfig = new MMAdConfig();

        // Requests a 1080x1920 portrait image and allows the splash 6000 ms before timing out.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.supportDeeplink = true;
        adConfig.splashAdTimeOut = 6000;
        adConfig.setSplashActivity(activity);
        // A fresh container is made on each load, and showSplash later acts on whichever container
        // this field holds.
        container = new FrameLayout(activity);
        // If attaching throws, the exception is only printed. setSplashContainer and sloganColor
        // are then skipped, but the load below still runs.
        try {
            if (provider != null) {
                provider.attachContainer(container, Base64DecryptUtils.decrypt(new byte[]{}, 72));
            } else {
                // Without a provider, the splash view is built from the tracker's layout params
                // and fills the container (-1 is MATCH_PARENT). The container is then added to a
                // looked-up parent view.
                splashView = SplashViewFactory.getInstance().buildAdView(ActivityTracker.getInstance().getLayoutParams(), false);
                if (splashView != null) {
                    container.addView(splashView, new FrameLayout.LayoutParams(-1, -1));
                }
                ContainerFinder.getInstance().findContainer(HexDecryptUtils.decrypt(new byte[]{}, 47)).addView(container, new ViewGroup.LayoutParams(-1, -1));
            }
            adConfig.setSplashContainer(container);
            adConfig.sloganColor = Color.WHITE;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        String requestMeta = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 148);
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 16), requestMeta);

        // Callbacks run later and read delegate and adId as they are at that moment, not as they
        // were when the load started.
        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                String showMeta = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 255);
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 81), showMeta);
                // Called with the delegate even when it is null.
                ImpressionRecorder.trackShow(delegate);
                if (delegate != null) {
                    delegate.markShown();
                    delegate.markShown();
                } else {
                    AdHost.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 7), AdHost.Tracker.SHOW, adId);
                    AdHost.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 85), AdHost.Tracker.EXPOSURE, adId);
                }
            }

            @Override
            public void onAdDismissed() {
                String dismissMeta = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 75);
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 62), dismissMeta);
                if (delegate != null) {
                    delegate.markDone();
                }
                // Dismiss and skip both mark the delegate done and then run the shared finish.
                showSplash();
            }

            @Override
            public void onAdSkip() {
                String skipMeta = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 32);
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 21), skipMeta);
                if (delegate != null) {
                    delegate.markDone();
                }
                showSplash();
            }

            @Override
            public void onAdClicked() {
                String clickMeta = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 120);
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 145), clickMeta);
                if (delegate != null) {
                    delegate.markClicked();
                } else {
                    AdHost.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 148), AdHost.Tracker.CLICK, adId);
                }
            }

            @Override
            public void onError(MMAdError error) {
                // The log line joins errorCode, externalErrorCode and errorMessage after the
                // prefix.
                String errorMeta = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 96) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 132) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 168) + error.errorMessage;
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 244), errorMeta);
                if (delegate != null) {
                    // The numeric code is passed as its own argument; the external code and
                    // message go together in the last argument.
                    delegate.reportError(HexDecryptUtils.decrypt(new byte[]{}, 0), "", String.valueOf(error.errorCode), HexDecryptUtils.decrypt(new byte[]{}, 231) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 174) + error.errorMessage);
                } else {
                    AdHost.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 119), AdHost.Tracker.ERROR, adId);
                }
                showSplash();
            }
        });
    }

    @Override
    public void load(AdHost adHost) {
        attachHost(adHost);
    }

    @Override
    public void openAd(AdHost adHost, ContextProvider element) {
        attachHostWithProvider(adHost, element);
    }

    @Override
    public void closeAd() {
        if (delegate != null) {
            delegate.markDone();
        }
        showSplash();
    }

    @Override
    public void logEntry(String activityClassName, String actionName, String description, String url) {
        AdLogger.log(logPrefix, activityClassName, actionName, description, url);
    }

    @Override
    public void removeAd(AdHost adHost) {
        // Compares references, so only the currently active delegate triggers a close.
        if (delegate == adHost) {
            closeAd();
        }
    }

    /**
     * Has no effect; it sets no field and starts no load.
     */
    public void bindHost(AdHost host) {
    }

    public void attachHost(AdHost host) {
        this.delegate = host;
        // The host must be non-null, since getAdKey is called directly and its key becomes the
        // splash ad id.
        loadSplash(host.getAdKey(), null);
    }

    public void attachHostWithProvider(AdHost host, ContextProvider provider) {
        this.delegate = host;
        loadSplash(host.getAdKey(), provider);
    }
}
