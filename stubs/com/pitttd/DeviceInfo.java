// Stand-in for the outside device-info SDK (com.pitttd): answers from this device's own settings and packages.
package com.pitttd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;

import app.utils.AppState;

public final class DeviceInfo {
    public static Activity activity;

    private DeviceInfo() {
    }

    public static void initialize(Activity host) {
        activity = host;
    }

    public static Context context() {
        return activity != null ? activity : AppState.context;
    }

    // Opens the launch activity of the given package; false when it is not installed.
    public static boolean launchAppWithUri(String packageName) {
        Context context = context();
        Intent intent = context == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    // Opens the uri in whatever app handles it; false when nothing does.
    public static boolean openUri(String uri) {
        Context context = context();
        if (context == null || uri == null || uri.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static String getAppVersion() {
        Context context = context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId2() {
        Context context = context();
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getUniqueId2() {
        return getDeviceId2();
    }

    public static String getHashedId() {
        return Integer.toHexString(getDeviceId2().hashCode());
    }

    // No push registration and no signed-in user on this stand-in.
    public static String getRegistrationId() {
        return "";
    }

    public static String getUserId() {
        return "";
    }

    public static String getWifiSsid() {
        Context context = context();
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getSSID();
        } catch (Exception e) {
            return "";
        }
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime() / 1000L;
    }

    // The SDK's cipher is not visible: this stand-in encrypts nothing.
    public static String cryptWithKeys(String key, String value) {
        return "";
    }
}
