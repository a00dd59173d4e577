package app.ads.control.control.startup;

/**
 * 弹窗加载请求（广告引擎不在本程序内：只记下已请求）
 */
public final class AdFactory {
    public static boolean requested;

    private AdFactory() {
    }

    public static void loadPopups() {
        requested = true;
    }
}
