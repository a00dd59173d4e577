/*
 * Singleton whose loadAd only asks the ad core's SdkCore to check its ads again; it holds no
 * state.
 */
package app.pay.base.agent;

import ad.agent.base.SdkCore;

/**
 * 广告加载请求：游戏尚未就绪的广告请求交给广告核心重新加载
 */
public final class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd() {
        SdkCore.getInstance().checkAds();
    }
}
