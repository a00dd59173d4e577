package app.ads.control.control.app;

import android.app.Activity;

/**
 * 活动页入口（页面由广告引擎提供，不在本程序内：只记下请求的页面）
 */
public final class PageLauncher {
    public static Activity requestedBy;

    private PageLauncher() {
    }

    public static void start(Activity activity) {
        requestedBy = activity;
    }
}
