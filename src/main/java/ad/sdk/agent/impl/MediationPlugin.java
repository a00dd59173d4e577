package ad.sdk.agent.impl;

import android.app.Activity;

import ad.sdk.agent.base.AdInfo;
import ad.sdk.agent.base.AdPlugin;
import app.ad.template.AdApiHolder;
import app.ad.template.AdCache;
import app.ad.template.FullScreenInterstitialManager;
import app.ad.template.ImageCacheCallback;
import app.ad.template.ViewFinder;

/**
 * The ad plugin of the mediation network: each kind of ad goes to its mediation adapter.
 */
public class MediationPlugin extends AdPlugin {
    public MediationPlugin() {
        baseBannerAgent = new AdApiHolder();
        baseIntersitialAgent = new FullScreenInterstitialManager();
        baseRewardVideoAgent = new ImageCacheCallback();
        baseSplashAgent = ViewFinder.getInstance();
        baseMsgAgent = new AdCache();
    }

    @Override
    public String getName() {
        return MediationPlugin.class.getSimpleName();
    }

    @Override
    public boolean init(Activity activity) {
        return ((AdApiHolder) baseBannerAgent).initSdk();
    }

    /** A request that is not ready yet is loaded again. */
    @Override
    public void checkAD(AdInfo info) {
        if (!info.ready && !info.done) {
            loadAD(info);
        }
    }
}
