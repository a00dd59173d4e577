// Stand-in for the anti-addiction SDK: keeps the activity and the user it is given; it starts no timer or server check.
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.lang.ref.WeakReference;

public final class MiAntiSDK {
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static Context context;
    public static volatile UserInfo userInfo;
    public static volatile String startedFor;

    private MiAntiSDK() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    public static Context getContext() {
        return context;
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
