package com.pitttd;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.UUID;

import app.utils.AppState;

/**
 * 设备与应用标识：应用版本、设备 id、安装 id 及其散列
 */
public class DeviceInfo {
    private static final String PREFS = "device_info";
    private static final String KEY_UNIQUE_ID = "unique_id";

    public static String getAppVersion() {
        try {
            Context context = AppState.context;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId2() {
        try {
            String id = Settings.Secure.getString(AppState.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    // An id made once per install and kept in preferences
    public static synchronized String getUniqueId2() {
        if (AppState.context == null) {
            return "";
        }
        SharedPreferences prefs = AppState.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UNIQUE_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }

    public static String getHashedId() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(getDeviceId2().getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // No push SDK registers here, so there is no registration id
    public static String getRegistrationId() {
        return "";
    }

    public static String getExtraId() {
        return "";
    }

    public static String getUserId() {
        return "";
    }

    public static String getWifiSsid() {
        try {
            WifiManager wifi = (WifiManager) AppState.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
            return info != null && info.getSSID() != null ? info.getSSID() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
