package app.pay.agent.agent.base;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/** Hands the game activity's lifecycle on to the ad agents: keeps the activity that is in front. */
public class FeedAdManager {
    public static WeakReference<Activity> current = new WeakReference<>(null);

    public static void onCreate(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void onResume(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void onPause(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        activity.setIntent(intent);
    }
}
