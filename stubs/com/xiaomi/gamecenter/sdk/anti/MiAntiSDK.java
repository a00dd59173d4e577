// Stand-in for the anti-addiction SDK: follows the resumed activity and keeps the user it is given; it starts no
// play-time timer or server check.
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.lang.ref.WeakReference;

public final class MiAntiSDK {
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static Context context;
    public static volatile UserInfo userInfo;
    public static volatile String startedFor;

    private MiAntiSDK() {
    }

    public static void init(Application application) {
        context = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                setActivity(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    setActivity(null);
                }
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    /** The resumed activity, else the application. */
    public static Context getContext() {
        Activity activity = current.get();
        return activity != null ? activity : context;
    }

    public static void setActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static void start(String packageName) {
        startedFor = packageName;
    }
}
