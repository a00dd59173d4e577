package ad.sdk.agent.impl;

import android.app.Activity;

import ad.sdk.agent.base.AdInfo;
import ad.sdk.agent.base.AdPlugin;
import app.ad.template.BannerAdManager;
import app.ad.template.TemplateAdManager;
import app.ad.template.FullScreenInterstitialManager;
import app.ad.template.RewardVideoManager;
import app.ad.template.SplashAdManager;

/**
 * The ad plugin of the mediation network: each kind of ad goes to its mediation adapter.
 */
public class MediationPlugin extends AdPlugin {
    public MediationPlugin() {
        baseBannerAgent = new BannerAdManager();
        baseIntersitialAgent = new FullScreenInterstitialManager();
        baseRewardVideoAgent = new RewardVideoManager();
        baseSplashAgent = SplashAdManager.getInstance();
        baseMsgAgent = new TemplateAdManager();
    }

    @Override
    public String getName() {
        return MediationPlugin.class.getSimpleName();
    }

    @Override
    public boolean init(Activity activity) {
        return ((BannerAdManager) baseBannerAgent).initSdk();
    }

    /** A request that is not ready yet is loaded again. */
    @Override
    public void checkAD(AdInfo info) {
        if (!info.ready && !info.done) {
            loadAD(info);
        }
    }
}
