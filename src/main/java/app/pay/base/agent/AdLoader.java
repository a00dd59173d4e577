package app.pay.base.agent;

import app.utils.AppLog;

/**
 * 广告加载请求（广告服务不在本程序内：只记下请求次数）
 */
public final class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();
    public int requests;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd() {
        requests++;
        AppLog.logDebug(AdLoader.class.getSimpleName(), "loadAd " + requests);
    }
}
