/*
 * Gathers device, display, package and locale facts for reports, and offers helpers that open
 * files or launch apps. The device id and MAC lookups check a volatile static field first, then
 * the shared ConfigReader from getAppConfig, then the platform. They write a newly found value
 * back to both, so later calls skip the platform query. Screen sizes are cached in static ints
 * where 0 means not yet measured, and the user agent is cached in a static string where empty
 * means not yet fetched. Property reads go through SystemProperties, and many lookups catch
 * exceptions and return null, "", -1 or false instead of throwing.
 */
package app.ad.mimo.sdk.track.report.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.JsonUtils;
import app.ad.mimo.sdk.track.report.ConfigReader;
import app.ad.mimo.sdk.track.report.StringUtils;
import app.ad.mimo.sdk.track.report.AdLogger;

/**
 * Auxiliary helper class.
 */
@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class AndroidUtils {

    // Filled lazily by getDeviceId. It stays null or empty until a value is found in the config or
    // from TelephonyManager, so a failed lookup is retried on the next call.
    public static volatile String deviceId;
    // Created once by getAppConfig under double-checked locking; being volatile, other threads see
    // either null or a fully built reader.
    public static volatile ConfigReader appConfig;
    // 0 means not yet measured. The first non-zero result is kept for the life of the process,
    // even if the display changes later.
    public static volatile int maxScreenSize;
    // Same rule as maxScreenSize: 0 means not yet measured, and the first result is kept
    // afterwards.
    public static volatile int minScreenSize;
    // Holds the value after JsonUtils.decode, not the raw hardware address; getCachedMacAddress
    // reads it, writes it and stores it in the config.
    public static volatile String adMacAddress;
    // Empty means not yet fetched. getUserAgent keeps a non-empty result and returns it on later
    // calls without touching WebView again.
    public static String userAgent = "";

    public static boolean isMainThread() {
        // A thread with no Looper gets null here, so the comparison yields false for it.
        Looper looper = Looper.myLooper();
        return looper == Looper.getMainLooper();
    }

    public static String getUUID(Context context) {
        // The device id is passed through JsonUtils.decode. A null or empty id, for example
        // without the phone-state permission, gives null instead.
        String uuid = getDeviceId(context);
        if (!TextUtils.isEmpty(uuid)) {
            return JsonUtils.decode(uuid);
        }
        return null;
    }

    /**
     * Here you can get the mobile phone screen Metric parameters
     */
    public static float getDensity(Context context) {
        // -1 is returned when reading the display metrics throws, so callers must treat a negative
        // result as unknown.
        float density = -1;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 175),
                    Base64DecryptUtils.decrypt(new byte[]{}, 208), e);
        }
        return density;
    }

    /**
     * @return Screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return Screen height in pixels
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Opens the specified file in an external activity
     *
     * @param filePath: file path
     */
    public static void openFile(Context context, String filePath) {
        try {
            AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 212),
                    Base64DecryptUtils.decrypt(new byte[]{}, 131));
            Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 148));
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{},
                            49), new File(filePath));
                    intent.setDataAndType(uri, Base64DecryptUtils.decrypt(new byte[]{}, 20));
                } catch (Exception e) {
                    AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 76),
                            HexDecryptUtils.decrypt(new byte[]{}, 241), e);
                    // If the provider cannot map the file, nothing is started and the method
                    // returns before reaching the outer warning log.
                    return;
                }
            } else {
                uri = Uri.fromFile(new File(filePath));
                intent.setDataAndType(uri, Base64DecryptUtils.decrypt(new byte[]{}, 138));
                // NEW_TASK lets a non-Activity context, such as the application, start the viewer.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any failure here, including having no activity that can handle the type, is caught
            // below and logged as a warning.
            context.startActivity(intent);
        } catch (Exception e) {
            AdLogger.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 220),
                    Base64DecryptUtils.decrypt(new byte[]{}, 23), e);
        }
    }

    /**
     * {@link #dpToPx(Context context, float dpValue)}
     */
    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
        // 300 px at density 2.75 gives 109.09 + 0.5 = 109.59, which truncates to 109.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * {@link #pxToDp(Context context, float pxValue)}
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds the same way: 16 dp at density 2.75 gives 44.0 + 0.5 = 44.5, which truncates to
        // 44. Negative inputs are not rounded to nearest, because the cast truncates toward zero.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * @param application Application object
     */
    public static boolean isAppInForeground(Application application) {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}
                , 99));
        // Without an ActivityManager the app is reported as not in the foreground rather than
        // throwing.
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        if (runningAppProcessInfoList != null && runningAppProcessInfoList.size() > 0) {
            // Matches processes whose name equals the package name exactly, so only the main
            // process counts. A secondary process named package:suffix never matches, and the
            // method returns true only if that process is at foreground importance.
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
                if (processInfo == null) {
                    continue;
                }
                String processName = processInfo.processName;
                if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, application.getPackageName())) {
                    // 100 is the foreground importance level
                    if (processInfo.importance == 100) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * @return UserAgent
     */
    public static String getUserAgent() {
        // A cached non-empty value skips the WebView work entirely.
        if (!StringUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        // Prepares a Looper on a thread that has none before WebSettings or WebView is touched;
        // the thread keeps that Looper afterwards.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            // JELLY_BEAN_MR1 added the static getDefaultUserAgent. Older releases build a whole
            // WebView just to read its settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = WebSettings.getDefaultUserAgent(ActivityCallbacks.getContext());
            } else {
                userAgent = new WebView(ActivityCallbacks.getContext()).getSettings().getUserAgentString();
            }
        } catch (Exception ignore) {
        }
        // If the lookup threw, userAgent is still "", so the next call tries again.
        return userAgent;
    }

    public static String getCountry() {
        // A non-empty system property wins. Otherwise, on API 24 and later, the code reflectively
        // calls a static factory, checks that a count method returns more than zero, takes element
        // 0 and reads a String from it. If nothing was found, the default Locale's country is
        // used. The catch wraps the Locale fallback too, so a reflective failure returns ""
        // instead of the Locale country.
        String countryCode = SystemProperties.get(Base64DecryptUtils.decrypt(new byte[]{}, 121), "");
        try {
            if (!TextUtils.isEmpty(countryCode)) {
                return countryCode;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                Class<?> targetClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 152));
                Method factoryMethod = targetClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 224));
                Object instance = factoryMethod.invoke(null);
                Class<?> instanceClass = instance.getClass();
                Method countMethod = instanceClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 81));
                Object resObj = countMethod.invoke(instance);
                // Checking that the count is above zero keeps the index-0 call below from running
                // on an empty result.
                if ((resObj instanceof Integer) && (((Integer) resObj).intValue() > 0)) {
                    Class<?> receiverClass = instance.getClass();
                    Method indexedMethod = receiverClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 152), int.class);
                    Object subObj = indexedMethod.invoke(instance, 0);
                    Class<?> clazz_subObj = subObj.getClass();
                    Method valueMethod = clazz_subObj.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 19));
                    Object obj = valueMethod.invoke(subObj);
                    if (obj instanceof String) {
                        countryCode = (String) obj;
                    }
                }
            }
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().getCountry();
            }
        } catch (Exception ignore) {
        }
        return countryCode;
    }

    public static String getOsRelease(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getLocale() {
        return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstall = false;
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        // Installed means the package manager returned info that has applicationInfo. Any lookup
        // failure in getPackageInfo counts as not installed.
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            isInstall = true;
        }
        return isInstall;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        // The result encodes three cases: -1 when the package is not found, -2 when it is
        // installed but disabled, and otherwise its versionCode.
        if (packageInfo == null) {
            return -1;
        } else if (!packageInfo.applicationInfo.enabled) {
            return -2;
        } else {
            return packageInfo.versionCode;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        String versionName = null;
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        if (packageInfo != null) {
            // Stays null when the package is not found; versionName itself may also be null.
            versionName = packageInfo.versionName;
        }
        return versionName;
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static boolean isNightMode(Context context) {
        // A null context yields false. Only the night bits of uiMode are compared, so
        // UI_MODE_NIGHT_UNDEFINED counts as not night.
        if (context == null) return false;
        Configuration configuration = context.getApplicationContext().getResources().getConfiguration();
        int uiMode = configuration.uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Start the specified App Activity
     *
     * @param packageName: The package name of the App
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean ret = false;
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher activity,
            // which gives false without an exception.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                ret = true;
            }
        } catch (Exception e) {
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 128),
                    HexDecryptUtils.decrypt(new byte[]{}, 214), e);
        }
        return ret;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        // Above API 28 this always returns false, so getDeviceId never queries TelephonyManager
        // there. On API 28 a property equal to a fixed value selects one permission to check.
        // Every other case, including older releases, checks a different permission name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            String temp = SystemProperties.get(HexDecryptUtils.decrypt(new byte[]{}, 95));
            if (Base64DecryptUtils.decrypt(new byte[]{}, 39).equals(temp)) {
                return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 8), myPid, myUid)
                        == PackageManager.PERMISSION_GRANTED;
            }
        }
        return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 114), myPid, myUid)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static String checkDeviceSupport() {
        AdLogger.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 234), new Object[]{});
        AdLogger.logArgs(HexDecryptUtils.decrypt(new byte[]{}, 210), new Object[]{});
        // SystemProperties.get maps empty values to null. The first fixed result is therefore
        // returned only when both properties are unset or empty.
        if (SystemProperties.get(Base64DecryptUtils.decrypt(new byte[]{}, 101)) == null
                && SystemProperties.get(HexDecryptUtils.decrypt(new byte[]{}, 130)) == null) {
            return HexDecryptUtils.decrypt(new byte[]{}, 244);
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 250);
    }

    public static Context getAppContext(Context context) {
        // Falls back to the given context when it has no application context, and passes a null
        // context straight through.
        if (context == null || context.getApplicationContext() == null) {
            return context;
        }
        return context.getApplicationContext();
    }

    public static String getPackageName(Context context) {
        try {
            // A null context raises NullPointerException here, which is caught and turned into
            // null.
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    // Reads the cached device id, or queries TelephonyManager and caches the result
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            // Lookup order: the cached field, then the config entry, then TelephonyManager. A
            // value from the telephony query is written to the config, so it survives process
            // restarts.
            ConfigReader appConfig = getAppConfig();
            deviceId = appConfig.get(HexDecryptUtils.decrypt(new byte[]{}, 96), null);
            if (TextUtils.isEmpty(deviceId)) {
                try {
                    if (context == null || !hasPhoneStatePermission(context)) {
                        // Returning here leaves deviceId empty, so the next call repeats the
                        // config read and the permission check.
                        return null;
                    }
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 94));
                    if (tm != null) {
                        deviceId = tm.getDeviceId();
                    }
                    if (!TextUtils.isEmpty(deviceId)) {
                        appConfig.put(Base64DecryptUtils.decrypt(new byte[]{}, 154), deviceId);
                    }
                } catch (Exception ignore) {

                }
            }
        }
        return deviceId;
    }


    /**
     * @param context around
     * @return processed secure setting value, or empty on failure
     */
    public static String getSecureSettingValue(Context context) {
        try {
            // Any exception, such as one caused by a null context, yields "". A missing setting
            // makes Settings.Secure.getString return null, which is then handed to
            // JsonUtils.decode.
            return JsonUtils.decode(Settings.Secure.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 249)));
        } catch (Exception ignore) {
        }
        return "";
    }


    /**
     * @return processed MAC address, cached in the config
     */
    public static String getCachedMacAddress(Context context) {
        if (TextUtils.isEmpty(adMacAddress)) {
            // The config already holds the decoded form. Only a fresh hardware read is passed
            // through JsonUtils.decode before it is cached and stored.
            adMacAddress = getAppConfig().get(Base64DecryptUtils.decrypt(new byte[]{}, 161), null);
            if (TextUtils.isEmpty(adMacAddress)) {
                String macAddress = getWifiMac(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    adMacAddress = JsonUtils.decode(macAddress);
                    getAppConfig().put(HexDecryptUtils.decrypt(new byte[]{}, 163), adMacAddress);
                }
            }
        }
        // The debug log runs on every call, even when no address was found and adMacAddress is
        // null.
        String logAddr = HexDecryptUtils.decrypt(new byte[]{}, 128) + adMacAddress;
        AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 171), logAddr);
        return adMacAddress;
    }

    public static String getWifiMac(Context context) {
        String macAddress = null;
        try {
            // Before API 23 the address comes from WifiManager's connection info. From Android 6
            // WifiInfo no longer reports the real hardware address, so the network interfaces are
            // scanned instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}
                        , 144));
                // A missing WifiManager or null connection info throws here, and the catch below
                // returns null.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
            } else {
                macAddress = getMacAddress();
            }
        } catch (Exception ignore) {
        }
        return macAddress;
    }

    public static String getMacAddress() {
        String macAddress = null;
        StringBuilder buf = new StringBuilder();
        NetworkInterface networkInterface = null;
        try {
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            // Only the interface whose name equals this string is used. The first match with a
            // non-empty hardware address ends the scan.
            String interfaceName = HexDecryptUtils.decrypt(new byte[]{}, 184);
            if (networkInterfaceEnumeration == null) {
                return null;
            }
            while (networkInterfaceEnumeration.hasMoreElements()) {
                networkInterface = networkInterfaceEnumeration.nextElement();
                if (networkInterface == null) {
                    continue;
                }
                if (TextUtils.equals(interfaceName, networkInterface.getName())) {
                    byte[] addr = networkInterface.getHardwareAddress();
                    if (addr != null && addr.length > 0) {
                        for (byte b : addr) {
                            // Each byte is formatted with the same pattern. Afterwards the last
                            // character of the joined text is removed once, which trims what the
                            // pattern appended after the final byte.
                            buf.append(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 90), b));
                        }
                        int len = buf.length();
                        if (len > 0) {
                            buf.deleteCharAt(len - 1);
                        }
                        macAddress = buf.toString();
                        break;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        // Null when no interface matched, when every match lacked a hardware address, or when
        // enumeration threw.
        return macAddress;
    }

    /**
     * @param packageName Package name
     * @return package info, or null if it cannot be read
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            // NameNotFoundException, or any other exception such as one from a null context,
            // yields null.
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * @return System Property
     */
    public static String getSystemProperty() {
        // SystemProperties returns null for unset or empty properties, so this method and the two
        // below return "" in both cases.
        return SystemProperties.get(HexDecryptUtils.decrypt(new byte[]{}, 53), "");
    }

    public static String getOptionalProperty() {
        return SystemProperties.get(Base64DecryptUtils.decrypt(new byte[]{}, 35), "");
    }

    public static String getExtraProperty() {
        return SystemProperties.get(Base64DecryptUtils.decrypt(new byte[]{}, 99), "");
    }

    /**
     * @return property value with a non-empty default
     */
    public static String getDefaultedProperty() {
        // Unlike the three methods above, an unset or empty property yields a fixed non-empty
        // fallback here.
        return SystemProperties.get(HexDecryptUtils.decrypt(new byte[]{}, 251), HexDecryptUtils.decrypt(new byte[]{}, 24));
    }

    /**
     * @return BuildIncremental Property
     */
    public static String getBuildIncremental() {
        // INCREMENTAL being null or empty gives a fixed fallback, so callers never receive null.
        if (TextUtils.isEmpty(Build.VERSION.INCREMENTAL)) {
            return HexDecryptUtils.decrypt(new byte[]{}, 160);
        }
        return Build.VERSION.INCREMENTAL;
    }

    public static ConfigReader getAppConfig() {
        // Double-checked locking means only the first caller, or callers racing it, take the class
        // lock. Every caller gets the same ConfigReader instance.
        if (appConfig == null) {
            synchronized (AndroidUtils.class) {
                if (appConfig == null) {
                    appConfig = new ConfigReader(Base64DecryptUtils.decrypt(new byte[]{}, 1));
                }
            }
        }
        return appConfig;
    }

    public static String getLanguage() {
        // Despite the variable name, the value is a language: the property comes first, then the
        // default Locale's language.
        String countryCode = SystemProperties.get(Base64DecryptUtils.decrypt(new byte[]{}, 59), "");
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getLanguage();
        }
        return countryCode;
    }

    public static int getMinScreenSize(Context context) {
        // getRealMetrics covers the whole display, including areas such as the navigation bar. The
        // min/max pair does not depend on rotation: a 1080x2340 panel gives 1080 in portrait and
        // in landscape.
        if (minScreenSize == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics dm = new DisplayMetrics();
                final WindowManager manager = (WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 239));
                manager.getDefaultDisplay().getRealMetrics(dm);
                minScreenSize = Math.min(dm.heightPixels, dm.widthPixels);
            } else {
                // Resource metrics leave out system decoration areas, so on these releases the
                // value can be smaller than the panel size.
                minScreenSize = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }

        return minScreenSize;
    }

    public static int getMaxScreenSize(Context context) {
        // Cached the same way as getMinScreenSize: a 1080x2340 panel gives 2340 in either
        // orientation.
        if (maxScreenSize == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics dm = new DisplayMetrics();
                final WindowManager manager = (WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 134));
                manager.getDefaultDisplay().getRealMetrics(dm);
                maxScreenSize = Math.max(dm.heightPixels, dm.widthPixels);
            } else {
                maxScreenSize = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }

        return maxScreenSize;
    }
}
