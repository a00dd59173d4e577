/*
 * Singleton recording which activity class shows the game; the marker is null until show is first
 * called.
 */
package app.pay.agent.agent.bridge;

import android.app.Activity;

/**
 * 记下显示游戏的页面；只有发给该页面的深度链接才被接受
 */
public final class SdkController {
    private static final SdkController INSTANCE = new SdkController();
    public String packageMarker;

    public static SdkController getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        // Each call replaces the earlier marker.
        packageMarker = activity.getClass().getName();
    }

    public String getPackageMarker() {
        return packageMarker;
    }
}
