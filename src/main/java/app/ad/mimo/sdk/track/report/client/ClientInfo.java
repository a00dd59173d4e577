/*
 * Static pass-throughs that the client-info builder calls for screen, system, network and
 * identifier values. Most forward directly to AndroidUtils or NetworkUtils.
 */
package app.ad.mimo.sdk.track.report.client;

import android.content.Context;
import android.os.Build;

import java.util.TimeZone;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.util.AndroidUtils;
import app.ad.mimo.sdk.track.report.utils.NetworkUtils;

/** The client-info builder's names for the SDK's device helpers ({@link AndroidUtils}, {@link NetworkUtils}). */
public final class ClientInfo {
    private ClientInfo() {
    }

    public static int getScreenWidth(Context context) {
        return AndroidUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return AndroidUtils.getScreenHeight(context);
    }

    public static float getScreenDensity(Context context) {
        return AndroidUtils.getDensity(context);
    }

    public static String getDeviceType(Context context) {
        // The context argument is not passed on; the value comes from
        // AndroidUtils.checkDeviceSupport.
        return AndroidUtils.checkDeviceSupport();
    }

    public static String getOsVersion() {
        // Passes null to AndroidUtils.getOsRelease.
        return AndroidUtils.getOsRelease(null);
    }

    public static String getOsBuild() {
        return AndroidUtils.getBuildIncremental();
    }

    public static String getCountry() {
        return AndroidUtils.getCountry();
    }

    public static String getLanguage() {
        return AndroidUtils.getLanguage();
    }

    public static int getSdkVersion() {
        // The platform API level of the running device, not a version of this SDK or app.
        return Build.VERSION.SDK_INT;
    }

    public static int getAppVersion(Context context, String packageName) {
        return AndroidUtils.getVersionCode(context, packageName);
    }

    /**
     * Network and operator values use ActivityCallbacks.getContext() rather than a caller's
     * context, so that context must be set first.
     */
    public static int getNetworkType() {
        return NetworkUtils.getNetworkType(ActivityCallbacks.getContext());
    }

    public static String getOperator() {
        return NetworkUtils.getSubscriberPrefix(ActivityCallbacks.getContext());
    }

    public static String getTimeZone() {
        // A time-zone ID such as Europe/London, taken from the JVM default.
        return TimeZone.getDefault().getID();
    }

    public static String getUserAgent() {
        return AndroidUtils.getUserAgent();
    }

    public static String getImei(Context context) {
        return AndroidUtils.getDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        return AndroidUtils.getSecureSettingValue(context);
    }

    public static String getMacAddress(Context context) {
        return AndroidUtils.getCachedMacAddress(context);
    }

    /**
     * Milliseconds since the Unix epoch at the moment the report is built.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
