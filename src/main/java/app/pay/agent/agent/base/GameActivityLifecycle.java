/*
 * Static hooks that a game activity calls from its lifecycle: creation and resume record it in
 * AppState, while activity results and new intents go to the social manager.
 */
package app.pay.agent.agent.base;

import android.app.Activity;
import android.content.Intent;

import com.obnovia.social.SocialManager;

import java.lang.ref.WeakReference;

import app.utils.AppState;

/**
 * 游戏页面的生命周期：记下当前页面（创建、回到前台时），页面结果与新 Intent 交给社交代理
 */
public final class GameActivityLifecycle {
    private GameActivityLifecycle() {
    }

    public static void onCreate(Activity activity) {
        // A weak reference lets the activity be collected after it is destroyed.
        AppState.activityRef = new WeakReference<>(activity);
    }

    public static void onResume(Activity activity) {
        AppState.activityRef = new WeakReference<>(activity);
    }

    public static void onPause(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SocialManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // Set first so that getIntent returns the new intent when the social manager handles it.
        activity.setIntent(intent);
        SocialManager.getInstance().activityOnNewIntent(activity, intent);
    }
}
