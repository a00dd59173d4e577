/*
 * Opens the activity page in a WebViewer dialog, using the display config string as its URL with
 * an empty title; showSecondary delegates to showPrimary, so both open the same page.
 */
package app.ads.control.control.app;

import android.app.Activity;

import app.ads.control.control.ads.WebViewer;

/**
 * 主、次活动页：按显示配置中的链接打开
 */
public class AdPageManager {
    private static final AdPageManager INSTANCE = new AdPageManager();

    public static AdPageManager getInstance() {
        return INSTANCE;
    }

    public void showPrimary(Activity activity, String displayConfig) {
        // A null activity shows nothing.
        if (activity != null) {
            WebViewer.getInstance().open(activity, displayConfig, "", "");
        }
    }

    public void showSecondary(Activity activity, String displayConfig) {
        showPrimary(activity, displayConfig);
    }
}
