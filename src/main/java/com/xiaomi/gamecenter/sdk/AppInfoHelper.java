/*
 * Gathers host-app and device facts into public static fields that other code reads directly. init
 * fills them in one pass: it queues OaidFetchTask when oaid is empty, reads device info and
 * network type, then loads or creates a persisted device id and derives its hash, Base64, MD5 and
 * SHA-1 forms plus a second persisted UUID, and finally records the system-app flag and this
 * package's version code. All methods except getPresetString first ask PatchProxy.a whether a
 * replacement handles the call and, if so, return its result instead of running their own body.
 * The fields have no locking and hold their defaults until init has run.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.Base64Utils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.CryptoUtils;
import com.xiaomi.gamecenter.sdk.utils.MD5;
import com.xiaomi.gamecenter.sdk.utils.MiscUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AppInfoHelper {
    /**
     * Handed to every PatchProxy.a call below; a method runs its own body only when the returned
     * result's flag a is false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 宿主包名，用于获取宿主版本号
     */
    public static String packageName;

    /**
     * 当前 app 版本号
     */
    public static int appVersionCode = 0;

    public static String keyString;

    /**
     * Stays "" unless init finds a non-empty device id, in which case it holds the value from
     * getUuid.
     */
    public static String uuid = "";

    /**
     * Assigned the same string as encodedDeviceId by init, so the two fields always match after it
     * runs.
     */
    public static String encodedId = "";
    public static String md5DeviceId = "";
    public static String sha1DeviceId = "";

    public static boolean systemApp;
    public static String deviceId = "";

    /**
     * Unlike its neighbours this starts as null rather than "", and computeIdHash can also return
     * null, so callers checking it should allow for both.
     */
    public static String deviceIdHash;
    /**
     * Snapshot taken once in init; this class does not refresh it when connectivity changes.
     */
    public static String networkType = "";
    public static String encodedDeviceId = "";

    static {
        keyString = HexDecryptUtils.decrypt(new byte[]{}, 95);
        packageName = Base64DecryptUtils.decrypt(new byte[]{}, 59);
    }

    /**
     * Returns the installed version code of the given package, or 0 when it is not found. On
     * Android P and later the long version code is cast to int, which keeps only its low 32 bits.
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context, packageName}, null, changeQuickRedirect, true, 20,
                new Class[]{Context.class, String.class}, int.class);
        if (proxyResult.a) {
            return (Integer) proxyResult.b;
        }
        PackageInfo packNet = null;
        PackageManager pm = context.getPackageManager();
        try {
            packNet = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        int codeRtn = 0;
        if (packNet != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                codeRtn = (int) packNet.getLongVersionCode();
            } else {
                codeRtn = packNet.versionCode;
            }
        }
        return codeRtn;
    }

    /**
     * Returns null instead of throwing; any Exception is swallowed, not only
     * NameNotFoundException, so null can also mean a PackageManager failure.
     */
    public static PackageInfo getPackageInfo(Context context, String pkg, int flag) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context, pkg, new Integer(flag)}, null, changeQuickRedirect,
                true, 28, new Class[]{Context.class, String.class, int.class}, PackageInfo.class);
        if (proxyResult.a) {
            return (PackageInfo) proxyResult.b;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkg, flag);
        } catch (Exception e) {
        }
        return packageInfo;
    }

    /**
     * Builds a string from the Base64 form of data, appends a decrypted separator and an encoding
     * of "" only when that encoding is non-empty, and returns the MD5 of its bytes in a decrypted
     * charset. For null or empty data the raw value is used as the key part.
     */
    public static String computeIdHash(String data) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{data}, null, changeQuickRedirect, true, 18,
                new Class[]{String.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        String encodeKey = data;
        // If encoding throws, encodeKey keeps the raw data, so the hash is then taken over the
        // unencoded input.
        try {
            if (!TextUtils.isEmpty(data)) {
                encodeKey = Base64Utils.encode(data);
            }
        } catch (Exception e) {
        }
        String encodeData = Base64Utils.encode("");
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(encodeKey)) {
            sb.append(encodeKey);
        }
        if (!TextUtils.isEmpty(encodeData)) {
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 161));
            sb.append(encodeData);
        }
        String result = null;
        try {
            // The MD5.digestBytes result is returned unchanged; a charset failure is only printed
            // and leaves the result null.
            result = MD5.digestBytes(sb.toString().getBytes(HexDecryptUtils.decrypt(new byte[]{}, 227)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Must run before readers use the static fields. Package-manager and preference reads happen
     * on the calling thread; only the oaid lookup goes to the shared executor.
     */
    public static void init(Context context) {
        if (PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 17, new Class[]{Context.class},
                void.class).a) {
            return;
        }
        // Skipped once oaid is non-empty, so a later init call does not queue another lookup.
        if (TextUtils.isEmpty(oaid)) {
            AppExecutors.getInstance().getExecutor().execute(new OaidFetchTask(context));
        }

        deviceInfo = MiscUtils.getDeviceInfo();

        networkType = getNetworkType(context);

        // The device-id block sits in one try catching Throwable: if any step fails, the fields
        // after it keep their previous values and init still goes on to the system-app and version
        // reads.
        try {
            deviceId = getStoredDeviceId(context);
            // The derived fields and uuid are set only when the stored id is non-empty.
            if (!TextUtils.isEmpty(deviceId)) {
                deviceIdHash = computeIdHash(deviceId);
                encodedDeviceId = encodeId(deviceId);
                encodedId = encodedDeviceId;
                md5DeviceId = md5Hash(deviceId);
                sha1DeviceId = sha1Hash(deviceId);
                uuid = getUuid(context);
            }
        } catch (Throwable e) {
        }

        systemApp = isSystemApp(context);
        appVersionCode = getPackageVersionCode(context, context.getPackageName());
    }

    /**
     * 获取当前宿主包的版本号
     */
    public static int getHostVersionCode(Context context) {
        // Reads the version of the package named by the static packageName, not of the calling
        // app; 0 when that package is not installed.
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 19,
                new Class[]{Context.class}, int.class);
        if (proxyResult.a) {
            return (Integer) proxyResult.b;
        }
        return getPackageVersionCode(context, packageName);
    }

    public static String getPackageVersionName(Context context, String packageName) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context, packageName}, null, changeQuickRedirect, true, 27,
                new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        // Flag 0 requests basic info, which includes versionName; null is returned when the
        // package cannot be read.
        PackageInfo packNet = getPackageInfo(context, packageName, 0);
        if (packNet != null) {
            return packNet.versionName;
        }
        return null;
    }

    /**
     * 生成 md5 串
     */
    public static String md5Hash(final String str) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 22,
                new Class[]{String.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        return MD5.digestString(str);
    }

    /**
     * 取得当前 app 的版本名
     */
    public static String getAppVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 26,
                new Class[]{Context.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        return getPackageVersionName(context, context.getPackageName());
    }

    /**
     * 取得 or 创建 uuid
     */
    private static String getOrCreateUuid(Context context, String prefKey) {
        // Returns the string saved under prefKey in a private preferences file, creating and
        // saving a random UUID on first use. apply writes asynchronously, so the new value is
        // returned before it reaches disk, while later reads in the same process already see it.
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context, prefKey}, null, changeQuickRedirect, true, 32,
                new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        String upid;
        SharedPreferences sp = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 160), Context.MODE_PRIVATE);
        upid = sp.getString(prefKey, null);
        // Null and empty saved values both count as missing and are replaced with a fresh UUID.
        if (TextUtils.isEmpty(upid)) {
            upid = String.valueOf(UUID.randomUUID());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(prefKey, upid);
            editor.apply();
        }
        return upid;
    }

    public static String sha1Hash(final String sha1Str) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{sha1Str}, null, changeQuickRedirect, true, 23,
                new Class[]{String.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        return CryptoUtils.hash(sha1Str);
    }

    private static String encodeId(String originString) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{originString}, null, changeQuickRedirect, true, 21,
                new Class[]{String.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        return Base64Utils.encode(originString);
    }

    /**
     * 判断指定应用是否为系统应用
     */
    public static boolean isSystemApp(Context context) {
        // Checks the FLAG_SYSTEM bit of a fixed package named by a decrypted constant, not of the
        // context's own package; a missing package reports false.
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 29,
                new Class[]{Context.class}, boolean.class);
        if (proxyResult.a) {
            return (Boolean) proxyResult.b;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(
                    Base64DecryptUtils.decrypt(new byte[]{}, 175),
                    0);
            return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Ignores context and returns a decrypted constant; it is the only method here without a
     * PatchProxy check.
     */
    private static String getPresetString(Context context) {
        return Base64DecryptUtils.decrypt(new byte[]{}, 16);
    }

    /**
     * Process-wide cache filled by getChannelId; once non-empty it is returned without further
     * reads.
     */
    private static String channelId;

    /**
     * 获取应用渠道号
     */
    public static String getChannelId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 33,
                new Class[]{Context.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        // Lookup order is the cached field, then ChannelPreference, then ChannelUtil reading the
        // package, then a fixed default.
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelPreference.getString(context, HexDecryptUtils.decrypt(new byte[]{}, 40));
            if (TextUtils.isEmpty(channelId)) {
                channelId = ChannelUtil.readChannelId(context);
                // The ChannelUtil value is stored even when empty, before the default is
                // substituted; the default itself is never written back, so a later process
                // repeats the ChannelUtil read.
                ChannelPreference.putString(context, Base64DecryptUtils.decrypt(new byte[]{}, 39), channelId);
                if (TextUtils.isEmpty(channelId)) {
                    channelId = Base64DecryptUtils.decrypt(new byte[]{}, 106);
                }
            }
        }
        return channelId;
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 34,
                new Class[]{Context.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        String netType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 243));
        NetworkInfo networkINfo = connectivityManager.getActiveNetworkInfo();
        // A null or disconnected NetworkInfo leaves the result "".
        if (networkINfo != null && networkINfo.isConnected()) {
            if (networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = HexDecryptUtils.decrypt(new byte[]{}, 9);
            } else if (networkINfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = networkINfo.getSubtype();
                String name1 = networkINfo.getSubtypeName();
                // Logs the subtype name on every mobile lookup, including each init call.
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 34),
                        HexDecryptUtils.decrypt(new byte[]{}, 15)
                                + name1);
                // Subtype numbers follow the TelephonyManager NETWORK_TYPE values; for example 13
                // (LTE) has its own branch, while 3 (UMTS) and 15 (HSPA+) share the middle group.
                switch (subType) {
                    case 1:     //GPRS
                    case 2:     //EDGE
                    case 4:     //CDMA
                    case 7:     //1xRTT
                    case 11:
                        netType = HexDecryptUtils.decrypt(new byte[]{}, 45);
                        break;
                    case 3:     //UMTS
                    case 5:     //EVDO_0
                    case 6:     //EVDO_A
                    case 8:
                    case 9:
                    case 10:
                    case 12:    //EVDO_B
                    case 14:
                    case 15:
                        netType = HexDecryptUtils.decrypt(new byte[]{}, 171);
                        break;
                    case 13:
                        netType = Base64DecryptUtils.decrypt(new byte[]{}, 104);
                        break;
                    // Unlisted subtypes, for example 20, are compared by subtype name against
                    // three decrypted names ignoring case; a match gets a fixed label, otherwise
                    // the raw subtype name is returned.
                    default:
                        if (name1.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 105)) ||
                                name1.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 118))
                                || name1.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 217))) {
                            netType = Base64DecryptUtils.decrypt(new byte[]{}, 3);
                        } else {
                            netType = name1;
                        }
                }
            }
        }
        return netType;
    }

    /**
     * 读取当前应用的VersionName
     */
    private static String getOwnVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 24,
                new Class[]{Context.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        // Starts as "" so a lookup failure returns "" rather than null, unlike getAppVersionName.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Reads the int versionCode field on every API level, unlike getPackageVersionCode, which uses
     * the long code on Android P and later; 0 on failure.
     */
    private static int getOwnVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 25,
                new Class[]{Context.class}, int.class);
        if (proxyResult.a) {
            return (Integer) proxyResult.b;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return 0;
    }

    private static String getUuid(Context context) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 30,
                new Class[]{Context.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        // A random UUID persisted by getOrCreateUuid, so it stays the same across launches until
        // the preferences are cleared.
        return getOrCreateUuid(context, HexDecryptUtils.decrypt(new byte[]{}, 87));
    }

    private static String getStoredDeviceId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 31,
                new Class[]{Context.class}, String.class);
        if (proxyResult.a) {
            return (String) proxyResult.b;
        }
        // The device id is also just a persisted random UUID from getOrCreateUuid under its own
        // key constant, not a hardware identifier.
        return getOrCreateUuid(context,
                Base64DecryptUtils.decrypt(new byte[]{}, 78));
    }

    /**
     * Private constructor: the class is used only through its static members.
     */
    private AppInfoHelper() {

    }

    /**
     * Set by init from MiscUtils.getDeviceInfo; null before init runs.
     */
    public static String deviceInfo;

    /**
     * init starts OaidFetchTask only while this is null or empty; nothing in this class assigns
     * it.
     */
    public static String oaid;

}
