package app.pay.agent.agent.base;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.utils.AppState;

/**
 * 游戏页面的生命周期：记下当前页面（创建、回到前台时），离开时清除
 */
public final class FeedAdManager {
    private FeedAdManager() {
    }

    public static void onCreate(Activity activity) {
        AppState.activityRef = new WeakReference<>(activity);
    }

    public static void onResume(Activity activity) {
        AppState.activityRef = new WeakReference<>(activity);
    }

    public static void onPause(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        activity.setIntent(intent);
    }
}
