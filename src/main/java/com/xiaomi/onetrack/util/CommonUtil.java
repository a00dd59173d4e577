/*
 * Static getters that read locale, build and network data on every call. Carrier and the
 * international and device-id switches return fixed answers. isBlocked is the network check made
 * before requests.
 */
package com.xiaomi.onetrack.util;

import android.os.Build;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.network.NetworkUtils;

import java.util.Locale;

/**
 * 系统与网络信息，以及上传的开关
 */
public class CommonUtil {
    public static final String SDK_VERSION = "1.0.0";

    public static String getRegion() {
        // getCountry returns an empty string when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        // Locale.toString joins language and country with an underscore, giving for example en_US.
        return Locale.getDefault().toString();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getBuildType() {
        return Build.TYPE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemInfo() {
        // For example, a RELEASE of "X" with SDK_INT 30 gives "X/30".
        return getOsVersion() + "/" + Build.VERSION.SDK_INT;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getNetworkType() {
        // Queries NetworkUtils on every call, so the result follows the current connectivity.
        return NetworkUtils.getNetType(AppContext.getContext()).toString();
    }

    public static String getCarrier() {
        return "";
    }

    public static boolean isInternational() {
        return false;
    }

    public static boolean hasInternationalSetting() {
        return false;
    }

    public static boolean isInternationalSetting() {
        return false;
    }

    public static boolean shouldUseDeviceIdUtils() {
        return false;
    }

    // Network access off (OneTrack.setAccessNetworkEnable) blocks every request
    public static boolean isBlocked(String tag) {
        // The switch is read on every call, so changing it affects the very next request.
        return !OneTrack.isAccessNetworkEnable();
    }
}
