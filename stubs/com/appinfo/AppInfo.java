// Stand-in for the outside app-info library (not served): real package facts from Android; account, channel and ids it is not given stay "".
package com.appinfo;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.HashMap;

public final class AppInfo {
    public static Application application;

    private AppInfo() {
    }

    public static void initialize(Application app) {
        application = app;
    }

    public static void beginInit() {
    }

    public static void endInit() {
    }

    public static int getEnvironmentFlag() {
        return 0;
    }

    public static String getPackageName() {
        return application == null ? "" : application.getPackageName();
    }

    public static String getVersionName() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return application == null ? "" : Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUserId() {
        return "";
    }

    public static String getChannel() {
        return "";
    }

    public static String getAppId() {
        return "";
    }

    public static String getDeviceId() {
        return "";
    }

    public static String getSdkVersion() {
        return "";
    }

    public static String getToken() {
        return "";
    }

    public static String getOaid() {
        return "";
    }

    /** opens no other app: the caller falls back to the web page */
    public static boolean openApp(Activity activity, HashMap<String, String> params) {
        return false;
    }
}
