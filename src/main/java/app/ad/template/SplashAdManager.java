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
    public String adIds = HexDecryptUtils.decrypt(new byte[]{}, 174);
    public AdHost delegate;
    public View lastPosition;
    public FrameLayout feedAds;
    public String adContainers;
    public static SplashAdManager instance;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public final void showSplash() {
        if (delegate != null) {
            SdkCore.getInstance().requestAd(delegate.getAdId());
            delegate.markShown();
        } else {
            AdHost.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 42), AdHost.Tracker.CLOSE, adContainers);
        }
        ContainerUtils.showFeed(feedAds);
    }

    public final void loadSplash(String splashAdId, ContextProvider adData) {
        Activity activity = adData != null ? adData.getActivity() : ActivityTracker.getInstance().getTopActivity();

        if (activity == null) {
            if (delegate != null) {
                delegate.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 213), "", "");
            } else {
                AdHost.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 136), AdHost.Tracker.ERROR, adContainers);
            }
            showSplash();
            return;
        }
        this.adContainers = splashAdId;
        String meta = adIds + Base64DecryptUtils.decrypt(new byte[]{}, 85) + adContainers;
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 187), meta);

        MMAdSplash splashAd = new MMAdSplash(activity, adContainers);
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.supportDeeplink = true;
        adConfig.splashAdTimeOut = 6000;
        adConfig.setSplashActivity(activity);
        feedAds = new FrameLayout(activity);
        try {
            if (adData != null) {
                adData.attachContainer(feedAds, Base64DecryptUtils.decrypt(new byte[]{}, 72));
            } else {
                lastPosition = SplashViewFactory.getInstance().buildAdView(ActivityTracker.getInstance().getLayoutParams(), false);
                if (lastPosition != null) {
                    feedAds.addView(lastPosition, new FrameLayout.LayoutParams(-1, -1));
                }
                ContainerFinder.getInstance().findContainer(HexDecryptUtils.decrypt(new byte[]{}, 47)).addView(feedAds, new ViewGroup.LayoutParams(-1, -1));
            }
            adConfig.setSplashContainer(feedAds);
            adConfig.sloganColor = Color.WHITE;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        String requestMeta = adIds + HexDecryptUtils.decrypt(new byte[]{}, 148);
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 16), requestMeta);

        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                String showMeta = adIds + HexDecryptUtils.decrypt(new byte[]{}, 255);
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 81), showMeta);
                ImpressionRecorder.trackShow(delegate);
                if (delegate != null) {
                    delegate.markShown();
                    delegate.markShown();
                } else {
                    AdHost.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 7), AdHost.Tracker.SHOW, adContainers);
                    AdHost.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 85), AdHost.Tracker.EXPOSURE, adContainers);
                }
            }

            @Override
            public void onAdDismissed() {
                String dismissMeta = adIds + HexDecryptUtils.decrypt(new byte[]{}, 75);
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 62), dismissMeta);
                if (delegate != null) {
                    delegate.markDone();
                }
                showSplash();
            }

            @Override
            public void onAdSkip() {
                String skipMeta = adIds + Base64DecryptUtils.decrypt(new byte[]{}, 32);
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 21), skipMeta);
                if (delegate != null) {
                    delegate.markDone();
                }
                showSplash();
            }

            @Override
            public void onAdClicked() {
                String clickMeta = adIds + Base64DecryptUtils.decrypt(new byte[]{}, 120);
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 145), clickMeta);
                if (delegate != null) {
                    delegate.markClicked();
                } else {
                    AdHost.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 148), AdHost.Tracker.CLICK, adContainers);
                }
            }

            @Override
            public void onError(MMAdError error) {
                String errorMeta = adIds + HexDecryptUtils.decrypt(new byte[]{}, 96) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 132) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 168) + error.errorMessage;
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 244), errorMeta);
                if (delegate != null) {
                    delegate.reportError(HexDecryptUtils.decrypt(new byte[]{}, 0), "", String.valueOf(error.errorCode), HexDecryptUtils.decrypt(new byte[]{}, 231) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 174) + error.errorMessage);
                } else {
                    AdHost.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 119), AdHost.Tracker.ERROR, adContainers);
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
        AdLogger.log(adIds, activityClassName, actionName, description, url);
    }

    @Override
    public void removeAd(AdHost adHost) {
        if (delegate == adHost) {
            closeAd();
        }
    }

    public void bindHost(AdHost host) {
    }

    public void attachHost(AdHost host) {
        this.delegate = host;
        loadSplash(host.getAdKey(), null);
    }

    public void attachHostWithProvider(AdHost host, ContextProvider adData) {
        this.delegate = host;
        loadSplash(host.getAdKey(), adData);
    }
}
