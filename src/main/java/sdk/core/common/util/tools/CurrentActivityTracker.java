package sdk.core.common.util.tools;

import android.app.Activity;

import app.utils.AppState;

import java.lang.ref.WeakReference;

/**
 * 协议页打开后记为当前页面
 */
public final class FeedAdManager {
    private FeedAdManager() {
    }

    public static void filterList(Activity activity) {
        AppState.activityRef = new WeakReference<>(activity);
    }
}
