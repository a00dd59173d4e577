package app.ad.mimo.sdk.track.report.client;

import android.content.Context;
import android.os.Build;

import java.util.TimeZone;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.util.Placeholder;
import app.ad.mimo.sdk.track.report.utils.NetworkUtils;

/** The client-info builder's names for the SDK's device helpers ({@link Placeholder}, {@link NetworkUtils}). */
public final class ClientInfo {
    private ClientInfo() {
    }

    public static int getScreenWidth(Context context) {
        return Placeholder.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return Placeholder.getScreenHeight(context);
    }

    public static float getScreenDensity(Context context) {
        return Placeholder.getDensity(context);
    }

    public static String getDeviceType(Context context) {
        return Placeholder.checkDeviceSupport();
    }

    public static String getOsVersion() {
        return Placeholder.getOsRelease(null);
    }

    public static String getOsBuild() {
        return Placeholder.getBuildIncremental();
    }

    public static String getCountry() {
        return Placeholder.getCountry();
    }

    public static String getLanguage() {
        return Placeholder.getLanguage();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getAppVersion(Context context, String packageName) {
        return Placeholder.getVersionCode(context, packageName);
    }

    public static int getNetworkType() {
        return NetworkUtils.getNetworkType(ActivityCallbacks.getContext());
    }

    public static String getOperator() {
        return NetworkUtils.getSubscriberPrefix(ActivityCallbacks.getContext());
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getUserAgent() {
        return Placeholder.getUserAgent();
    }

    public static String getImei(Context context) {
        return Placeholder.getDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        return Placeholder.getSecureSettingValue(context);
    }

    public static String getMacAddress(Context context) {
        return Placeholder.getAdContainer(context);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
