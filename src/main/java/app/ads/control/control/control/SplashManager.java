/*
 * Static-only entry point that cannot be instantiated and hands a splash-ad request straight to
 * the ad engine.
 */
package app.ads.control.control.control;

import com.adcore.AdCore;

/**
 * 开屏广告：由广告引擎在当前场景展示
 */
public final class SplashManager {
    private SplashManager() {
    }

    public static void showSplash() {
        AdCore.showSplash();
    }
}
