package app.ads.control.control.control;

/**
 * 开屏广告请求（广告引擎不在本程序内：只记下已请求）
 */
public final class SplashManager {
    public static boolean requested;

    private SplashManager() {
    }

    public static void showSplash() {
        requested = true;
    }
}
