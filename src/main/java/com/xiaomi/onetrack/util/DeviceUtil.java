/*
 * Gathers device, SIM, storage, screen and ROM facts plus an advertising ID, keeping most results
 * in static caches where an empty string means "not found yet, try again". Two static initializers
 * resolve reflective handles once at class load: a property getter, a service object with three ID
 * methods, and an index-based IMEI method. Later lookups call these handles first and fall back to
 * TelephonyManager paths when a handle is null or fails. queryDeviceIdList and queryDeviceIds
 * write the shared primaryDeviceId, secondaryDeviceId and cachedImei fields that the hash and ID
 * getters read, so those getters trigger the queries on first use. GAIDClient binds a service and
 * exchanges raw Binder parcels, while RomInfoHelper reads settings, properties and files for a
 * version string and compares one package's signature.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members. The caches below are plain static fields and only the device-ID
 * fields are volatile, so two threads making a first call together may both run a lookup, and the
 * later write wins.
 */
public class DeviceUtil {
    /**
     * The validators further down compare against the literals 15, 14 and 6 rather than these
     * constants, so editing a constant here does not change what isValidImei, isValidMeid or
     * isValidSubscriberId accept.
     */
    private static final int IMEI_MAX_LENGTH = 15;
    private static final int MEID_LENGTH = 14;
    public static final int IMEI_LENGTH = 15;
    public static final int MIN_SERIAL_LENGTH = 6;
    /**
     * Assigned by the first static block. It stays null when the class or method lookup failed,
     * and then readSystemProperty returns null for every key.
     */
    private static Method systemPropertyGetter; // 系统属性的反射获取方法

    static {
        try {
            // Any Throwable here, including a missing class, is caught and logged, so a failed
            // lookup does not abort initialisation of DeviceUtil.
            Class<?> systemPropertyCls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 132));
            // The getter takes one String key and is later invoked with a null receiver, so it
            // must be a static method.
            systemPropertyGetter = systemPropertyCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 23), new Class[]{String.class});
        } catch (Throwable ex) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 137) + ex.getMessage());
        }
    }

    private static final String unusedStringA = null;
    private static final String unusedStringB = null;

    private static final String defaultValue = Base64DecryptUtils.decrypt(new byte[]{}, 4);

    /**
     * Written only by queryDeviceIds, from either the smallest entry of the reflected list or the
     * single telephony result. An empty value makes getImei query again.
     */
    private static String cachedImei;                  // 缓存MEID
    private static String cachedImeiHashF;            // 缓存MEID的SHA-1哈希值
    private static String cachedCustomRomId;		// 缓存自定义ROM ID
    private static String cachedProviderValue;        // 缓存ContentProvider返回的类型值
    private static String cachedSerial;                // 缓存序列号
    /**
     * Null means not yet computed. Once set, it is never reset for the life of the process.
     */
    private static Boolean cachedSignatureMatch; //包名签名是否正确
    private static String cachedImeiHashC;            // 缓存MEID的MD5哈希值
    private static String cachedSerialHashE;          // 缓存序列号的SHA-1哈希值
    /**
     * The String hash caches here use empty as "absent": a lookup that finds no source ID stores
     * nothing, and the next call repeats the whole lookup.
     */
    private static String cachedOaidHash;
    private static String cachedImeiHash;             // 缓存IMEI的MD5哈希值
    private static String cachedGaid;                  // 缓存Google广告ID
    private static String cachedRomVersion;
    private static String cachedSerialHash;
    private static String cachedImeiHashE;
    private static String cachedImeiHashD;            // 缓存IMEI的SHA-256哈希值
    private static String cachedOaidHashD;
    private static String cachedRomVersionEtc;
    private static String cachedOaidHashE;
    /**
     * Result of invoking a static no-argument method on the reflected manager class. It is the
     * receiver for the three methods below and may be null if that call returned null or the block
     * failed earlier.
     */
    private static Object oaidServiceInstance;        // 反射获取的服务实例对象
    /**
     * No-argument method returning a List of IDs. getImeiListFromMethod accepts its result only if
     * every entry passes isValidImei.
     */
    private static Method getDeviceIdsMethod;                //  获取设备ID列表
    /**
     * No-argument method returning a List. queryDeviceIds uses it as its first source and
     * validates the entries with isValidMeid.
     */
    private static Method getOaidMethod;                //   获取MEID列表
    /**
     * Takes an int slot index (0 or 1 in getSimSubscriberIds) and returns that slot's ID string.
     */
    private static Method getDeviceIdByIndexMethod;            // 通过卡槽索引获取ID
    /**
     * Resolved only on API 21 and above. On older releases it stays null, but queryDeviceIdList
     * uses getLegacyImeis there and never calls getSlotImeis.
     */
    private static Method getImeiByIndexMethod;            // 通过索引获取IMEI
    /**
     * Set true after the first queryDeviceIdList call made with phone permission, even when
     * nothing was found. From then on, that method returns queriedDeviceIds without querying
     * again.
     */
    private static volatile boolean isImeiQueried;
    /**
     * Smallest ID of the last non-empty sorted list. getPrimaryDeviceId and the getImeiHash family
     * read it.
     */
    private static volatile String primaryDeviceId;
    /**
     * Second ID of that sorted list, set only when the list had at least two entries. getOaid
     * returns this value.
     */
    private static volatile String secondaryDeviceId;
    /**
     * The same list instance is handed to callers, so a caller that edits it changes what later
     * cached calls return. When the first query found nothing, this stays null and later calls
     * return null.
     */
    private static volatile List<String> queriedDeviceIds; // 上次查询到的设备ID列表

    static {

        try {
            // All five lookups share one try block. If the getOaidMethod lookup throws, the
            // service instance and getDeviceIdsMethod stay set, while getOaidMethod and
            // getDeviceIdByIndexMethod stay null.
            Class<?> managerClazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 161));
            // invoke(null) calls a static factory. Its return value becomes the receiver for every
            // reflected ID method below.
            oaidServiceInstance = managerClazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 128)).invoke(null);
            getDeviceIdsMethod = managerClazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{66, 109, 77, 88, 88, 106, 78, 87, 80, 51, 77, 97, 97, 82, 48, 61, 10}, 97));
            getOaidMethod = managerClazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{103, 43, 97, 83, 51, 55, 114, 84, 116, 47, 117, 83, 52, 90, 85, 61, 10}, 228));
            getDeviceIdByIndexMethod = managerClazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 162), new Class[]{int.class});
        } catch (Throwable ex1) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 16) + ex1.getMessage());
        }
        try {
            // The index-based method is only looked up from API 21, matching the branch in
            // queryDeviceIdList that calls getSlotImeis.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Class<?> mtkClz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 41));
                getImeiByIndexMethod = mtkClz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 94), new Class[]{int.class});
            }
        } catch (Throwable ex2) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 76) + ex2.getMessage());
        }

    }

    /***
     * 获取MEID
     * @param context
     * @return
     */
    private static String getImei(Context context) {
        // Returns the cache first. Otherwise queryDeviceIds refreshes cachedImei as a side effect,
        // and its returned list is ignored here. The result is "" when permission is missing or no
        // valid value was found.
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }
        queryDeviceIds(context);
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }
        return "";
    }

    /***
     * 是否是平板
     * @param context
     * @return
     */
    private static boolean isTablet(Context context) {
        // 屏幕尺寸位不小于 LARGE
        return (context.getResources().getConfiguration().screenLayout & 0xf) >= 3;
    }

    /***
     * 是否官方签名或电视界面模式
     * @param context
     * @return
     */
    private static boolean isNightMode(Context context) {
        // A signature match short-circuits the UI check, so a matching package yields true
        // whatever the UI mode is.
        if (DeviceUtil.RomInfoHelper.isOfficialSignature(context)) {
            return true;
        }
        // Masking with 0xf keeps the UI mode type bits, where 4 is the television type. For
        // example, uiMode 0x24 gives 4 and returns true, while 0x11 gives 1 and returns false.
        int mode = context.getResources().getConfiguration().uiMode;
        // UI 类型位为电视
        return (mode & 0xf) == 4;
    }

    /**
     * 通过反射或系统的信息
     *
     * @param key
     * @return
     */
    public static String getSystemPropertyValue(String key) {
        // Public entry to readSystemProperty. It returns null when the reflected getter is missing
        // or throws, otherwise String.valueOf of the getter's result, so a null result comes back
        // as the text "null".
        return readSystemProperty(key);
    }

    /***
     *  获取IMEI的MD5哈希值
     * @param mContext
     * @return
     */
    public static String getImeiHash(Context mContext) {
        // Reads primaryDeviceId through getPrimaryDeviceId, which may run queryDeviceIdList on
        // first use. The primaryHexText digest is cached only when an ID was found.
        if (!TextUtils.isEmpty(cachedImeiHash)) {
            return cachedImeiHash;
        }
        String imei = getPrimaryDeviceId(mContext);
        if (!TextUtils.isEmpty(imei)) {
            cachedImeiHash = DigestUtils.primaryHexText(imei);
            return cachedImeiHash;
        }
        return "";
    }

    /***
     * 获取IMEI的SHA-1哈希值
     * @param mContext
     * @return
     */
    public static String getImeiHashB(Context mContext) {
        // Same source as getImeiHash, but digested with secondaryHexText into its own cache, so
        // the two values are computed and cached independently.
        if (!TextUtils.isEmpty(cachedImeiHashE)) {
            return cachedImeiHashE;
        }
        String imei = getPrimaryDeviceId(mContext);
        if (!TextUtils.isEmpty(imei)) {
            cachedImeiHashE = DigestUtils.secondaryHexText(imei);
            return cachedImeiHashE;
        }
        return "";
    }

    /**
     * Third variant over the primary device ID, using tertiaryHexText and cachedImeiHashD.
     */
    public static String getImeiHashC(Context mContext) {
        if (!TextUtils.isEmpty(cachedImeiHashD)) {
            return cachedImeiHashD;
        }
        String imei = getPrimaryDeviceId(mContext);
        if (!TextUtils.isEmpty(imei)) {
            cachedImeiHashD = DigestUtils.tertiaryHexText(imei);
            return cachedImeiHashD;
        }
        return "";
    }

    public static String getOaid(Context mContext) {
        // Returns the second entry of the sorted device-ID list, not a value from OaidManager.
        // Sorted IDs ["A", "B"] yield "B"; with fewer than two IDs the field stays empty and "" is
        // returned.
        if (!TextUtils.isEmpty(secondaryDeviceId)) {
            return secondaryDeviceId;
        }
        // Called only for its side effect on secondaryDeviceId. Once isImeiQueried is set, this no
        // longer queries, so a missing second ID stays missing.
        queryDeviceIdList(mContext);
        if (!TextUtils.isEmpty(secondaryDeviceId)) {
            return secondaryDeviceId;
        }
        return "";
    }

    /**
     * Hashes the getOaid value with primaryHexText. An empty source leaves the cache empty, so the
     * next call retries.
     */
    public static String getOaidHash(Context mContext) {
        if (!TextUtils.isEmpty(cachedOaidHash)) {
            return cachedOaidHash;
        }
        String oaid = getOaid(mContext);
        if (!TextUtils.isEmpty(oaid)) {
            cachedOaidHash = DigestUtils.primaryHexText(oaid);
            return cachedOaidHash;
        }
        return "";

    }

    /**
     * secondaryHexText variant over the same getOaid source, cached in cachedOaidHashE.
     */
    public static String getOaidHashB(Context mContext) {
        if (!TextUtils.isEmpty(cachedOaidHashE)) {
            return cachedOaidHashE;
        }
        String oaid = getOaid(mContext);
        if (!TextUtils.isEmpty(oaid)) {
            cachedOaidHashE = DigestUtils.secondaryHexText(oaid);
            return cachedOaidHashE;
        }
        return "";

    }

    /**
     * tertiaryHexText variant over getOaid, cached in cachedOaidHashD.
     */
    public static String getOaidHashC(Context mContext) {
        if (!TextUtils.isEmpty(cachedOaidHashD)) {
            return cachedOaidHashD;
        }
        String oaid = getOaid(mContext);
        if (!TextUtils.isEmpty(oaid)) {
            cachedOaidHashD = DigestUtils.tertiaryHexText(oaid);
            return cachedOaidHashD;
        }
        return "";

    }

    /**
     * Unlike getImeiHash, this reads getImei (the queryDeviceIds path) and stores its
     * primaryHexText digest in cachedImeiHashC.
     */
    public static String getImeiHashD(Context mContext) {
        if (!TextUtils.isEmpty(cachedImeiHashC)) {
            return cachedImeiHashC;
        }
        String imei = getImei(mContext);
        if (!TextUtils.isEmpty(imei)) {
            cachedImeiHashC = DigestUtils.primaryHexText(imei);
            return cachedImeiHashC;
        }
        return "";
    }

    /**
     * secondaryHexText over the getImei value, cached in cachedImeiHashF.
     */
    public static String getImeiHashE(Context mContext) {
        if (!TextUtils.isEmpty(cachedImeiHashF)) {
            return cachedImeiHashF;
        }
        String imei = getImei(mContext);
        if (!TextUtils.isEmpty(imei)) {
            cachedImeiHashF = DigestUtils.secondaryHexText(imei);
            return cachedImeiHashF;
        }
        return "";
    }

    /**
     * Only a non-empty version is cached. RomInfoHelper returns "" on failure, so failed reads are
     * retried on later calls.
     */
    public static String getRomVersion(Context mContext) {
        if (!TextUtils.isEmpty(cachedRomVersion)) {
            return cachedRomVersion;
        }
        String val = RomInfoHelper.getSystemVersionName(mContext);
        if (!TextUtils.isEmpty(val)) {
            cachedRomVersion = val;
            return cachedRomVersion;
        }
        return "";
    }

    /***
     * 获取序列号
     * @param mContext
     * @return
     */
    public static String getSerial(Context mContext) {
        // getSerialNumber also writes cachedSerial itself when it finds a usable value, so the
        // assignment below only repeats that.
        if (!TextUtils.isEmpty(cachedSerial)) {
            return cachedSerial;
        }
        String val = DeviceUtil.getSerialNumber(mContext);
        if (!TextUtils.isEmpty(val)) {
            cachedSerial = val;
            return cachedSerial;
        }
        return "";
    }

    /***
     * 获取序列号(SerialId)的MD5哈希值(HashValue)
     * @param mContext
     * @return
     */
    public static String getSerialHash(Context mContext) {
        // Digests the getSerial value with primaryHexText. An empty serial, such as when
        // permission is missing on API 26+, yields "".
        if (!TextUtils.isEmpty(cachedSerialHash)) {
            return cachedSerialHash;
        }
        String val = getSerial(mContext);
        if (!TextUtils.isEmpty(val)) {
            cachedSerialHash = DigestUtils.primaryHexText(val);
            return cachedSerialHash;
        }
        return "";
    }

    /**
     * secondaryHexText variant over getSerial, cached in cachedSerialHashE.
     */
    public static String getSerialHashB(Context mContext) {
        if (!TextUtils.isEmpty(cachedSerialHashE)) {
            return cachedSerialHashE;
        }
        String val = getSerial(mContext);
        if (!TextUtils.isEmpty(val)) {
            cachedSerialHashE = DigestUtils.secondaryHexText(val);
            return cachedSerialHashE;
        }
        return "";
    }

    /***
     * 通过ContentProvider或反射获取类型值
     * @param mContext
     * @return
     */
    public static String getProviderTypeValue(Context mContext) {
        if (!TextUtils.isEmpty(cachedProviderValue)) {
            return cachedProviderValue;
        }
        // Two sources are tried in order inside one try block: the content resolver type of a
        // helper-supplied URI, then a reflected static method taking a ContentResolver. An
        // exception from the first step skips the second, and any failure ends in "" without
        // caching.
        try {
            String type1 = mContext.getContentResolver().getType(Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 133)));
            if (!TextUtils.isEmpty(type1)) {
                cachedProviderValue = type1;
                return cachedProviderValue;
            }
            Class<?> settingProvider = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 61));
            Method method = settingProvider.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 197), new Class[]{ContentResolver.class});
            Object invoke = method.invoke(null, new Object[]{mContext.getContentResolver()});
            // Only a non-empty String result is accepted. Any other type, or null, falls through
            // to "".
            if (invoke instanceof String && !TextUtils.isEmpty((String) invoke)) {
                cachedProviderValue = (String) invoke;
                return cachedProviderValue;
            }
        } catch (Throwable e) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 33) + e.getMessage());
        }
        return "";
    }

    /***
     * 获取广告ID
     * @param mContext
     * @return
     */
    public static String getGaid(Context mContext) {
        // Each uncached call binds the advertising service twice, once for the limit check and
        // once for the ID, and each bind can block up to 30 seconds in waitForBinder. Connection
        // callbacks arrive on the main thread, so call this from a background thread.
        if (!TextUtils.isEmpty(cachedGaid)) {
            return cachedGaid;
        }
        // When limit ad tracking is reported, "" is returned and nothing is cached, so a later
        // call checks the setting again.
        if (GAIDClient.isLimitAdTracking(mContext)) {
            return "";
        }
        String id = GAIDClient.fetchAdvertisingId(mContext);
        if (!TextUtils.isEmpty(id)) {
            cachedGaid = id;
            return cachedGaid;
        }
        return "";
    }

    /***
     * 获取各设备ID的MD5哈希值列表
     * @param mContext
     * @return
     */
    public static List<String> getHashedDeviceIds(Context mContext) {
        // Relies on queryDeviceIdList, so it returns an empty list when permission is missing or
        // no ID was found. Otherwise each non-empty entry is digested with primaryHexText and
        // added at its own index.
        List<String> idList = queryDeviceIdList(mContext);
        List<String> resultIdList = new ArrayList();
        if (idList == null || idList.isEmpty()) {
            return resultIdList;
        } else {
            for (int i = 0; i < idList.size(); i++) {
                String md5Id = idList.get(i);
                if (!TextUtils.isEmpty(md5Id)) {
                    resultIdList.add(i, DigestUtils.primaryHexText(idList.get(i)));
                }
            }
        }

        return resultIdList;
    }

    /**
     * 无权限时返回null，已查询过时返回上次查询到的列表
     * 否则返回查询到的设备ID列表，列表非空时缓存排序后的前两个ID
     *
     * @param context
     * @return
     */
    @SuppressLint({"MissingPermission"})
    public static List<String> queryDeviceIdList(Context context) {
        // Without phone permission, idList stays null, the caches are left untouched, and null is
        // returned.
        List<String> idList = null;
        if (PermissionUtils.hasPhonePermission(context)) {
            // After the first permitted query, later calls return the cached list directly,
            // including null when that first query found nothing.
            if (isImeiQueried) {
                return queriedDeviceIds;
            }
            // Fallback order is the reflected list method, then getSlotImeis on API 21+ or
            // getLegacyImeis below. Only one of the two fallbacks is tried on any given device.
            idList = getImeiListFromMethod();
            if (idList == null || idList.isEmpty()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //大于等于21
                    idList = getSlotImeis(context);
                } else {
                    //小于21
                    idList = getLegacyImeis(context);
                }
            }
            // Marked as queried even when every source failed, so a device that returned no IDs
            // once is not asked again in this process.
            isImeiQueried = true;
        }

        if (idList == null || idList.isEmpty()) {
            return idList;
        }

        // Sorts in natural string order, in place. For example, ["B", "A", "C"] becomes ["A", "B",
        // "C"], giving primary "A" and secondary "B"; a third ID is kept only in queriedDeviceIds.
        Collections.sort(idList);
        primaryDeviceId = idList.get(0);
        if (idList.size() >= 2) {
            secondaryDeviceId = idList.get(1);
        }
        queriedDeviceIds = idList;
        return idList;
    }

    private static List<String> getImeiListFromMethod() {
        // Skips the reflected method on devices isOldDevice flags, which can only happen below API
        // 21.
        if (getDeviceIdsMethod != null && !isOldDevice()) {
            try {
                List<String> idList = (List) getDeviceIdsMethod.invoke(oaidServiceInstance);
                // One invalid entry rejects the whole list. A 15-character entry next to a
                // 14-character one makes hasInvalidImei true, and the method returns null.
                if (idList != null && idList.size() > 0 && !hasInvalidImei(idList)) {
                    return idList;
                }
            } catch (Exception e) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 62) + e.getMessage());
            }
        }
        return null;
    }


    /**
     * Uses the queryDeviceIds path and orders the list with DeviceIdComparator. It replaces each
     * entry in place by its digestText value and returns List.toString, e.g. "[h1, h2]" for two
     * IDs. The result is "" when permission is missing, nothing valid is found or a step throws.
     */
    public static String getDeviceIdsString(Context context) {
        String idListStr = "";
        try {
            List idList = queryDeviceIds(context);
            if (idList != null) {
                // Sorting and set() change the list that queryDeviceIds returned, which can be the
                // list obtained from the reflected method.
                Collections.sort(idList, new DeviceIdComparator());
                for (int i = 0; i < idList.size(); i++) {
                    idList.set(i, DigestUtils.digestText((String) idList.get(i)));
                }
                idListStr = idList.toString();
            }
        } catch (Throwable e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 69), e);
        }

        return idListStr;
    }

    /**
     * 无权限或出错时返回null
     * 双卡设备返回两个订阅ID（无效的为空字符串），否则返回有效的订阅ID
     *
     * @param context
     * @return
     */
    @SuppressLint({"MissingPermission"})
    public static List<String> getSubscriberIds(Context context) {
        // Without phone permission, null is returned straight away.
        if (PermissionUtils.hasPhonePermission(context)) {
            ArrayList simList = new ArrayList();
            try {
                String simId;
                // When isCompatibleDevice is true, the list always has two positions, with "" for
                // an invalid slot, so position 0 stays tied to the first slot. Otherwise only a
                // valid single ID is added, giving zero or one entries.
                if (isCompatibleDevice()) {
                    Class<?> telClz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 96));
                    String sub2;
                    String sub1;
                    // API 22+ uses the subscription-based helpers, with the per-slot variant from
                    // API 29. Below 22, a reflected static method returns a TelephonyManager for
                    // each slot index.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 123));
                        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 16));
                        Class<?> subscriptionClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 210));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // Each helper call performs the full two-slot lookup. Slot 0 is taken
                            // from one call and slot 1 from a second call.
                            sub1 = getSimSubscriberIds(telClz, subscriptionClass, telephonyManager, subscriptionManager)[0];
                            sub2 = getSimSubscriberIds(telClz, subscriptionClass, telephonyManager, subscriptionManager)[1];
                        } else {
                            sub1 = getSimSubscriberIdsAlt(telClz, subscriptionClass, telephonyManager, subscriptionManager)[0];
                            sub2 = getSimSubscriberIdsAlt(telClz, subscriptionClass, telephonyManager, subscriptionManager)[1];
                        }
                    } else {
                        Method method2 = telClz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 237), new Class[]{Integer.TYPE});
                        sub1 = ((TelephonyManager) method2.invoke(null, new Object[]{Integer.valueOf(0)})).getSubscriberId();
                        method2 = telClz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 193), new Class[]{Integer.TYPE});
                        sub2 = ((TelephonyManager) method2.invoke(null, new Object[]{Integer.valueOf(1)})).getSubscriberId();
                    }
                    simId = isValidSubscriberId(sub1) ? sub1 : "";
                    simList.add(simId);
                    simId = isValidSubscriberId(sub2) ? sub2 : "";
                    simList.add(simId);
                } else {
                    TelephonyManager mgr2 = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 38));
                    simId = mgr2.getSubscriberId();
                    if (isValidSubscriberId(simId)) {
                        simList.add(simId);
                    }
                }

                return simList;
            } catch (SecurityException e) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 7));
            } catch (Throwable e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 101) + e.getMessage());
            }
        }

        return null;
    }

    /**
     * 获取设备序列号
     *
     * @param context
     * @return
     */
    @SuppressLint({"MissingPermission"})
    public static String getSerialNumber(Context context) {
        String serial = null;
        // From API 26, the serial comes from a reflected no-argument static method and needs phone
        // permission; without it, serial stays null and "" is returned. Below 26, Build.SERIAL is
        // read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionUtils.hasPhonePermission(context)) {
                try {
                    Class<?> buildClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 71));
                    Method method = buildClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 109), new Class[0]);
                    if (method != null) {
                        serial = (String) method.invoke(null, new Object[0]);
                    }
                } catch (Throwable e) {
                    Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 116) + e.getMessage());
                }
            }
        } else {
            serial = Build.SERIAL;
        }
        // A value equal to the helper-supplied string is rejected like an empty one. Only accepted
        // values are written to cachedSerial.
        if (!TextUtils.isEmpty(serial) && !HexDecryptUtils.decrypt(new byte[]{}, 216).equals(serial)) {
            cachedSerial = serial;
            return serial;
        } else {
            return "";
        }
    }

    /***
     *  获取SubscriberIds
     */
    public static String getSubscriberIdsString(Context context) {
        // Digests each entry of getSubscriberIds in place, including "" placeholders, so a
        // two-position result keeps both positions. The result is "" when the list is null or a
        // step throws.
        String subscriberIds = "";
        try {
            List ids = getSubscriberIds(context);
            if (ids != null) {
                for (int i = 0; i < ids.size(); ++i) {
                    ids.set(i, DigestUtils.digestText((String) ids.get(i)));
                }

                subscriberIds = ids.toString();
            }
        } catch (Throwable e) {
            Logger2.error(Logger2.makeTag(Base64DecryptUtils.decrypt(new byte[]{}, 132)), Base64DecryptUtils.decrypt(new byte[]{}, 201), e);
        }

        return subscriberIds;
    }

    /**
     * Checks the reflected flag first, then isNightMode. Only those two results are cached, so the
     * fallback value is recomputed, with its reflective flag lookup, on every call.
     */
    public static String getCustomRomId(Context mContext) {
        if (!TextUtils.isEmpty(cachedCustomRomId)) {
            return cachedCustomRomId;
        }
        if (isMiuiFlag()) {
            cachedCustomRomId = HexDecryptUtils.decrypt(new byte[]{}, 167);
            return cachedCustomRomId;
        }
        if (isNightMode(mContext)) {
            cachedCustomRomId = HexDecryptUtils.decrypt(new byte[]{}, 77);
            return cachedCustomRomId;
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 238);
    }

    /***
     * 签名校验
     * @param mContext
     * @return
     */
    public static boolean isSignatureMatched(Context mContext) {
        // The Boolean is computed once. RomInfoHelper also caches the signature it compares, so a
        // failed package lookup is remembered as well.
        if (cachedSignatureMatch == null) {
            cachedSignatureMatch = RomInfoHelper.isOfficialSignature(mContext);
        }
        return cachedSignatureMatch;
    }

    /***
     * 获取Oaid
     * @param mContext
     * @return
     */
    public static String getOaidValue(Context mContext) {
        // Separate from getOaid, which returns an entry of the sorted device-ID list. This one
        // asks OaidManager.
        return OaidManager.getInstance().getOaid(mContext);
    }

    public static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 47));
        Display display = wm.getDefaultDisplay();
        android.graphics.Point size = new Point();
        // getRealSize on API 17+ reports the full display including system bars. getSize on older
        // releases reports the area left after system decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        // Height is passed before width, and both follow the current rotation. A 1080 by 2400
        // panel puts 2400 first in portrait and 1080 first in landscape.
        String resolution = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 131), size.y, size.x);
        return resolution;
    }

    /***
     * 获取主要设备ID
     * @param mContext
     * @return
     */
    public static String getPrimaryDeviceId(Context mContext) {
        // Same pattern as getOaid, but reads the smallest sorted ID that queryDeviceIdList stored.
        if (!TextUtils.isEmpty(primaryDeviceId)) {
            return primaryDeviceId;
        }
        queryDeviceIdList(mContext);
        if (!TextUtils.isEmpty(primaryDeviceId)) {
            return primaryDeviceId;
        }
        return "";

    }

    /**
     * 通过反射读取系统属性，失败时返回null
     *
     * @param key
     * @return
     */
    private static String readSystemProperty(String key) {
        // Returns null both when the getter is missing and when the invoke throws an Exception.
        try {
            if (systemPropertyGetter != null) {
                return String.valueOf(systemPropertyGetter.invoke(null, key));
            }
        } catch (Exception e) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 122) + e.getMessage());
        }
        return null;
    }

    /***
     * 校验手机串号
     * @param value
     * @return
     */
    private static boolean isValidImei(String value) {
        // Requires exactly 15 characters and no match against the helper-supplied pattern. A
        // 14-character value fails before the pattern is tried, and null is rejected.
        return value != null && value.length() == 15 && !value.matches(HexDecryptUtils.decrypt(new byte[]{}, 208));
    }

    private static boolean isValidMeid(String value) {
        // Same rule with a length of exactly 14 and its own pattern.
        return value != null && value.length() == 14 && !value.matches(HexDecryptUtils.decrypt(new byte[]{}, 170));
    }

    /***
     * 检验订阅侧ID
     * @param value
     * @return
     */
    private static boolean isValidSubscriberId(String value) {
        // Accepts lengths 6 to 15 inclusive: 5 characters fail, 6 and 15 pass, 16 fail. The
        // pattern check then excludes matching values.
        return value != null && value.length() >= 6 && value.length() <= 15 && !value.matches(HexDecryptUtils.decrypt(new byte[]{}, 133));
    }

    /***
     * 获取机型名称
     * @return
     */
    public static String getDeviceName() {
        String name;
        try {
            // A null or empty property falls back to Build.MODEL. Any Exception yields "".
            name = readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 46));
            if (TextUtils.isEmpty(name)) {
                name = getModel();
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 166), e);
            name = "";
        }
        return name;
    }

    public static String getDeviceCodename() {
        String codeName = "";
        try {
            // Reads the helper-supplied key with "" as default, then falls back to Build.DEVICE
            // when the value is empty.
            codeName = SystemPropertyUtils.get(Base64DecryptUtils.decrypt(new byte[]{}, 34), "");
            if (TextUtils.isEmpty(codeName)) {
                codeName = Build.DEVICE;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 83), e);
            codeName = "";
        }
        return codeName;
    }

    public static String getPropDevice() {
        // Returns the default "" when the property is absent.
        return SystemPropertyUtils.get(Base64DecryptUtils.decrypt(new byte[]{}, 75), "");
    }

    public static String getPropVersion() {
        String version = "";

        try {
            // Exceptions from the property read are logged and "" is returned.
            version = SystemPropertyUtils.get(HexDecryptUtils.decrypt(new byte[]{}, 124), "");
        } catch (Exception e) {
            Logger2.error(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[]{}, 224)), Base64DecryptUtils.decrypt(new byte[]{}, 210), e);
        }

        return version;
    }

    /***
     * 获取外部存储总容量（GB）
     * @return
     */
    public static long getTotalStorageGb() {
        // Uses the external storage root only. Total bytes are divided by 2^30 with truncation, so
        // 64,000,000,000 bytes gives 59.
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long mTotalBytes;
        // The long variants exist from API 18. Below that, the block size is widened to long
        // before multiplying, so the product does not overflow int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mTotalBytes = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        } else {
            mTotalBytes = (long) statFs.getBlockSize() * statFs.getBlockCount();
        }
        return mTotalBytes / (1024L * 1024L * 1024L);
    }

    public static String getTotalStorageString() {
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long mTotalBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mTotalBytes = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        } else {
            mTotalBytes = (long) statFs.getBlockSize() * statFs.getBlockCount();
        }
        // Rounds up to a marketed size with ceilToGb before formatting with the helper-supplied
        // pattern. For 54,000,000,000 bytes, ceilToGb gives 64.
        return String.format(HexDecryptUtils.decrypt(new byte[]{}, 89), ceilToGb(mTotalBytes));
    }

    public static long getAvailableStorageGb() {
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long mAvailableBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mAvailableBytes = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } else {
            mAvailableBytes = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
        }

        // Divides by 10^9, unlike getTotalStorageGb, which divides by 2^30, so the two values use
        // different units. 12,500,000,000 available bytes give 12 here.
        return mAvailableBytes / 1000000000L;
    }


    @SuppressLint({"MissingPermission"})
    private static List<String> getSlotImeis(Context context) {
        // Without the index method, null is returned, which queryDeviceIdList treats like an empty
        // list.
        if (getImeiByIndexMethod == null) {
            return null;
        } else {
            try {
                List<String> simList = new ArrayList();
                TelephonyManager mgr = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 189));
                // Slot 0 is always read; slot 1 only when isCompatibleDevice is true. Invalid
                // values are dropped, so the list has zero, one or two entries.
                String imei1 = (String) getImeiByIndexMethod.invoke(mgr, new Object[]{Integer.valueOf(0)});
                if (isValidImei(imei1)) {
                    simList.add(imei1);
                }

                if (isCompatibleDevice()) {
                    String imei2 = (String) getImeiByIndexMethod.invoke(mgr, new Object[]{Integer.valueOf(1)});
                    if (isValidImei(imei2)) {
                        simList.add(imei2);
                    }
                }

                return simList;
            } catch (Exception e) {
                // A failure returns null rather than the IDs read so far.
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 205) + e.getMessage());
                return null;
            }
        }
    }

    private static boolean isOldDevice() {
        // On API 21+ this always returns false, so only older releases can skip the reflected list
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        } else {
            String device = Build.DEVICE;
            String hardware = readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 79));
            // Because && binds tighter than ||, the third Build.DEVICE comparison counts only
            // together with the extra property check; every other comparison stands alone.
            return Base64DecryptUtils.decrypt(new byte[]{}, 85).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 5).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 118).equals(device) && HexDecryptUtils.decrypt(new byte[]{}, 17).equals(readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 246))) || HexDecryptUtils.decrypt(new byte[]{}, 105).equals(hardware) || HexDecryptUtils.decrypt(new byte[]{}, 6).equals(hardware) || Base64DecryptUtils.decrypt(new byte[]{}, 178).equals(hardware) || HexDecryptUtils.decrypt(new byte[]{}, 44).equals(hardware) || Base64DecryptUtils.decrypt(new byte[]{}, 222).equals(Build.MODEL);
        }
    }

    public static String getMiuiVersion() {
        // Returns null when the property getter is unavailable or fails.
        return readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 65));
    }

    private static String[] getSimSubscriberIds(Class<?> telClz, Class<?> sManagerClz, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        // Two-element result whose entries stay null for any step that fails.
        String[] simSids = new String[2];

        try {
            Method method;
            // API 21 exactly uses long subscription IDs and a long-taking telephony method; later
            // releases use int arrays and int parameters. Only the first array element is used, so
            // an empty array throws and is caught below.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                method = sManagerClz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 176), new Class[]{Integer.TYPE});
                long[] subIds = (long[]) method.invoke(subscriptionManager, new Object[]{Integer.valueOf(0)});
                method = telClz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 65), new Class[]{Long.TYPE});
                simSids[0] = (String) method.invoke(telephonyManager, new Object[]{Long.valueOf(subIds[0])});
            } else {
                method = sManagerClz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 114), new Class[]{Integer.TYPE});
                int[] subIds = (int[]) method.invoke(subscriptionManager, new Object[]{Integer.valueOf(0)});
                method = telClz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 214), new Class[]{Integer.TYPE});
                simSids[0] = (String) method.invoke(telephonyManager, new Object[]{Integer.valueOf(subIds[0])});
            }

            // If slot 0 gave no valid ID and the reflected service is available, both slots are
            // taken from getDeviceIdByIndexMethod, overwriting slot 0. Otherwise slot 1 is read
            // the same way slot 0 was.
            if (!isValidSubscriberId(simSids[0]) && getDeviceIdByIndexMethod != null && oaidServiceInstance != null) {
                simSids[0] = (String) getDeviceIdByIndexMethod.invoke(oaidServiceInstance, new Object[]{Integer.valueOf(0)});
                simSids[1] = (String) getDeviceIdByIndexMethod.invoke(oaidServiceInstance, new Object[]{Integer.valueOf(1)});
            } else {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    method = sManagerClz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 50), new Class[]{Integer.TYPE});
                    long[] subIds = (long[]) method.invoke(subscriptionManager, new Object[]{Integer.valueOf(1)});
                    method = telClz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 166), new Class[]{Long.TYPE});
                    simSids[1] = (String) method.invoke(telephonyManager, new Object[]{Long.valueOf(subIds[0])});
                } else {
                    method = sManagerClz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 227), new Class[]{Integer.TYPE});
                    int[] indexes = (int[]) method.invoke(subscriptionManager, new Object[]{Integer.valueOf(1)});
                    method = telClz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 175), new Class[]{Integer.TYPE});
                    simSids[1] = (String) method.invoke(telephonyManager, new Object[]{Integer.valueOf(indexes[0])});
                }
            }
        } catch (Exception e) {
            // Any Exception, including an empty ID array, is logged, and entries already filled
            // are kept.
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 107), Base64DecryptUtils.decrypt(new byte[]{}, 79) + e);
        }
        return simSids;
    }

    /***
     * API 29及以上读取两个卡槽的订阅ID
     * @param telClz
     * @param sManagerClz
     * @param telephonyManager
     * @param subscriptionManager
     * @return
     */
    private static String[] getSimSubscriberIdsAlt(Class<?> telClz, Class<?> sManagerClz, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        // Each slot is read in its own try block, so a failure on slot 0 does not stop slot 1. A
        // null ID array leaves that entry null.
        String[] simSids = new String[2];

        try {
            Method method = sManagerClz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 43), new Class[]{Integer.TYPE});
            int[] subIds = (int[]) method.invoke(subscriptionManager, new Object[]{Integer.valueOf(0)});
            if (subIds != null) {
                method = telClz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 232), new Class[]{Integer.TYPE});
                simSids[0] = (String) method.invoke(telephonyManager, new Object[]{Integer.valueOf(subIds[0])});
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 0) + e);
        }

        try {
            Method method = sManagerClz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 152), new Class[]{Integer.TYPE});
            int[] subIds = (int[]) method.invoke(subscriptionManager, new Object[]{Integer.valueOf(1)});
            if (subIds != null) {
                method = telClz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 212), new Class[]{Integer.TYPE});
                simSids[1] = (String) method.invoke(telephonyManager, new Object[]{Integer.valueOf(subIds[0])});
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 4) + e);
        }
        return simSids;
    }

    private static boolean isCompatibleDevice() {
        // Returns true when the property equals the helper-supplied value, else when Build.DEVICE
        // equals any of seven helper-supplied names.
        String value = readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 123));
        if (Base64DecryptUtils.decrypt(new byte[]{}, 35).equals(value)) {
            return true;
        } else {
            String device = Build.DEVICE;
            return HexDecryptUtils.decrypt(new byte[]{}, 228).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 23).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 4).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 50).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 122).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 157).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 34).equals(device);
        }
    }

    /***
     * 清除广告ID缓存
     */
    public static void clearGaidCache() {
        // The next getGaid call checks limit ad tracking and binds the service again.
        cachedGaid = null;
    }

    /**
     * 获取手机型号
     *
     * @return
     */

    public static String getModel() {
        return Build.MODEL;
    }

    /***
     * 读取对应的系统属性
     * @return
     */
    public static String getRomName() {
        // Returns null when the property getter is unavailable or fails.
        return readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 47));
    }

    /***
     * 获取厂商名称
     * @return
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }


    /***
     * 通过反射读取系统布尔标志
     * @return
     */
    private static boolean isMiuiFlag() {
        // The first path reads a public static Boolean field. When it succeeds, its value is
        // returned even if false, and the second path is not tried.
        try {
            Class c1 = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 174));
            if (c1 != null) {
                Field f1 = c1.getField(HexDecryptUtils.decrypt(new byte[]{}, 232));
                // A null field value fails on unboxing; the Throwable handler catches that and the
                // method moves on to the second path.
                return (Boolean) f1.get(null);
            }
        } catch (Throwable e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 227) + e.getMessage());
        }
        try {
            Class c2 = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 88));
            if (c2 != null) {
                Method m1 = c2.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 195), new Class[]{String.class, Boolean.TYPE});
                // The second path calls a static method taking a key and a boolean default,
                // passing false. If both paths fail, the result is false.
                return (Boolean) m1.invoke(null, new Object[]{Base64DecryptUtils.decrypt(new byte[]{}, 21), Boolean.valueOf(false)});
            }
        } catch (Throwable e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 241) + e.getMessage());
        }
        return false;

    }

    private static boolean hasInvalidImei(List<String> idList) {
        // An empty list returns false, but both callers check the size first, so an empty list is
        // never accepted.
        for (String id : idList) {
            if (!isValidImei(id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasInvalidMeid(List<String> idList) {
        // Same scan with isValidMeid, applied to the list from getOaidMethod.
        for (String id : idList) {
            if (!isValidMeid(id)) {
                return true;
            }
        }
        return false;
    }


    @SuppressLint({"MissingPermission"})
    private static List<String> getLegacyImeis(Context context) {
        try {
            // Used only below API 21. When isCompatibleDevice is true, a reflected static method
            // returns a TelephonyManager per slot index; otherwise a no-argument static method
            // returns one manager.
            ArrayList gemini = new ArrayList();
            Class telMgr = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 98));
            Method imei;
            if (isCompatibleDevice()) {
                imei = telMgr.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 183), new Class[]{Integer.TYPE});
                String firstId = ((TelephonyManager) imei.invoke(null, new Object[]{Integer.valueOf(0)})).getDeviceId();
                imei = telMgr.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 99), new Class[]{Integer.TYPE});
                String secondId = ((TelephonyManager) imei.invoke(null, new Object[]{Integer.valueOf(1)})).getDeviceId();
                // Both slot IDs are read before validation, so an exception on slot 1 discards a
                // valid slot 0 and the method returns null.
                if (isValidImei(firstId)) {
                    gemini.add(firstId);
                }

                if (isValidImei(secondId)) {
                    gemini.add(secondId);
                }
            } else {
                imei = telMgr.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 217), new Class[0]);
                TelephonyManager manager = (TelephonyManager) imei.invoke(null, new Object[0]);
                String imei1 = manager.getDeviceId();
                if (isValidImei(imei1)) {
                    gemini.add(imei1);
                }

                return gemini;
            }

            return gemini;
        } catch (Throwable e) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 86) + e.getMessage());
            // Returns null, not an empty list; queryDeviceIdList treats both alike.
            return null;
        }
    }

    /**
     * 有权限时先通过反射方法获取MEID列表，失败时再从电话服务读取，
     * 并缓存第一个有效的MEID
     *
     * @param context
     * @return
     */
    @SuppressLint({"MissingPermission"})
    private static List<String> queryDeviceIds(Context context) {
        List<String> idList = null;
        // Without phone permission, returns null and leaves cachedImei unchanged.
        if (!PermissionUtils.hasPhonePermission(context)) {
            return idList;
        }
        // The reflected list wins when every entry is exactly 14 characters and passes the
        // pattern. It is sorted in place and its smallest entry cached, so ["B", "A"] caches "A".
        if (getOaidMethod != null) {
            try {
                List meidList = (List) getOaidMethod.invoke(oaidServiceInstance);
                if (meidList != null && meidList.size() > 0 && !hasInvalidMeid(meidList)) {
                    Collections.sort(meidList);
                    cachedImei = (String) meidList.get(0);
                    return meidList;
                }
            } catch (Exception e) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 116) + e.getMessage());
            }
        }
        // As a fallback, a reflected no-argument method on the telephony class, with a different
        // helper-supplied name from API 26, yields at most one value. An invalid or failed result
        // leaves idList null.
        try {
            Class<?> telephonyClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 194));
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 165));
            String serviceName = null;
            if (telephonyClass != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Method method = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 151));
                    if (method != null) {
                        serviceName = (String) method.invoke(telephonyManager);
                    }
                } else {
                    Method method = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 182));
                    if (method != null) {
                        serviceName = (String) method.invoke(telephonyManager);
                    }
                }
            }
            if (isValidMeid(serviceName)) {
                idList = new ArrayList();
                idList.add(serviceName);
                cachedImei = serviceName;
            }
        } catch (Throwable e) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 34), Base64DecryptUtils.decrypt(new byte[]{}, 187) + e.getMessage());
        }

        return idList;
    }

    // 8GB以下取下一个整GB，8GB及以上取2的幂GB；仍小于原值时改用nextPowerOfTwo
    private static long ceilToGb(long sizeInBytes) {
        // Below 8,000,000,000 bytes, the next whole 10^9 is taken even for exact values, so
        // 3,500,000,000 and 3,000,000,000 both give 4.
        long base = 1000000000L;

        long ceilSize;
        if (sizeInBytes >= 8000000000L) {
            // Truncating division, then the base-2 logarithm rounded up. 54,000,000,000 bytes
            // gives 54, log2 about 5.75, rounded to 6, so 64 × 10^9 and a result of 64.
            ceilSize = (long) Math.pow(2.0D, Math.ceil(Math.log((double) (sizeInBytes / base)) / Math.log(2.0D)));
            ceilSize *= base;
        } else {
            ceilSize = (sizeInBytes / base + 1L) * base;
        }

        // Because the quotient is truncated before the logarithm, the product can fall below the
        // input. nextPowerOfTwo then supplies a value that is never smaller than the input.
        if (ceilSize < sizeInBytes) {
            ceilSize = nextPowerOfTwo(sizeInBytes);
        }

        return ceilSize / base;
    }

    public static long toHumanReadableSize(long size) {
        // Divides by 1000 up to three times while the value exceeds 900, then truncates. 1,500,000
        // becomes 1500, then 1.5, and returns 1; 950 becomes 0.95 and returns 0. Float arithmetic
        // loses precision on large inputs.
        float result = (float) size;
        if (result > 900.0F) {
            result /= 1000.0F;
        }

        if (result > 900.0F) {
            result /= 1000.0F;
        }

        if (result > 900.0F) {
            result /= 1000.0F;
        }

        long value = (long) result;
        return value;
    }

    // 取不小于value的最小值 2^k * 1000^m（k不超过9）
    private static long nextPowerOfTwo(long value) {
        // Walks 1, 2, 4, …, 512 at each multiplier, then multiplies the multiplier by 1000 and
        // restarts at 1. For 64,500,000,000 it passes 64 × 10^9 and returns 128 × 10^9; inputs of
        // 1 or less return 1.
        long n = 1L;
        long multiplier = 1L;

        while (true) {
            long b = n * multiplier;
            if (b >= value) {
                return b;
            }

            n = n << 1;
            if (n > 512L) {
                multiplier *= 1000L;
                n = 1L;
            }
        }
    }


    /**
     * Static helpers for the advertising ID service. isAdvertisingServiceAvailable gates each
     * public call, AdvertisingConnection delivers the binder, and AdvertisingIdProxy writes the
     * parcels; each public call that finds the package binds and unbinds its own connection.
     */
    public static class GAIDClient {
        private static final String unusedText = null;

        private GAIDClient() {
        }

        public static String fetchAdvertisingId(Context context) {
            // Returns "" without binding when the service package is not installed.
            if (!isAdvertisingServiceAvailable(context)) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 216));
                return "";
            } else {
                AdvertisingConnection advertisingConnection = new AdvertisingConnection();

                String result;
                try {
                    // The intent carries an explicit package, so only that package's service is
                    // bound.
                    Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 32));
                    intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 60));
                    // A false return from bindService ends with "", and the finally block still
                    // calls unbindService.
                    if (!context.bindService(intent, advertisingConnection, Context.BIND_AUTO_CREATE)) {
                        result = "";
                        return result;
                    }

                    // Blocks until onServiceConnected runs or the 30-second wait ends. A timeout
                    // raises InterruptedException, which the catch turns into "".
                    DeviceUtil.GAIDClient.AdvertisingIdProxy idProxy = new DeviceUtil.GAIDClient.AdvertisingIdProxy(advertisingConnection.waitForBinder());
                    String id = idProxy.getAdvertisingId();
                    result = id;
                } catch (Exception e) {
                    Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 94), e);
                    return "";
                } finally {
                    // Unbinding in finally releases the connection on every exit after the bind
                    // attempt, including a thrown RemoteException.
                    context.unbindService(advertisingConnection);
                }

                return result;
            }
        }

        /**
         * Returns false when the service is absent, bindService fails or anything throws, so
         * getGaid then goes on to fetch the ID.
         */
        public static boolean isLimitAdTracking(Context context) {
            if (!isAdvertisingServiceAvailable(context)) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 184));
                return false;
            } else {
                AdvertisingConnection advertisingConnection = new AdvertisingConnection();

                boolean isLimit;
                try {
                    Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 96));
                    intent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 87));
                    if (!context.bindService(intent, advertisingConnection, Context.BIND_AUTO_CREATE)) {
                        isLimit = false;
                        return isLimit;
                    }

                    DeviceUtil.GAIDClient.AdvertisingIdProxy idProxy = new DeviceUtil.GAIDClient.AdvertisingIdProxy(advertisingConnection.waitForBinder());
                    // Sends true as the argument of transaction code 2 and returns the service's
                    // boolean reply.
                    isLimit = idProxy.queryLimitAdTracking(true);
                } catch (Exception e) {
                    Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 59), e);
                    return false;
                } finally {
                    context.unbindService(advertisingConnection);
                }

                return isLimit;
            }
        }

        private static boolean isAdvertisingServiceAvailable(Context context) {
            try {
                // A NameNotFoundException means the package is absent and maps to false; finding
                // the package at all means true.
                context.getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 7), 16384);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Each method writes the interface token, calls transact with a fixed code and reads the
         * reply in the standard Parcel layout: the exception header first, then the value.
         */
        public static final class AdvertisingIdProxy implements IInterface {
            private IBinder mInstance;

            public AdvertisingIdProxy(IBinder instance) {
                mInstance = instance;
            }

            public String getAdvertisingId() throws RemoteException {
                // A null binder yields "" without any transaction.
                if (mInstance == null) {
                    return "";
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String id;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 63));
                    // Uses code 1 and flags 0, a synchronous call. readException rethrows an
                    // exception the remote side reported before the string is read.
                    mInstance.transact(1, data, reply, 0);
                    reply.readException();
                    id = reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return id;
            }

            @Override
            public IBinder asBinder() {
                return mInstance;
            }

            public boolean queryLimitAdTracking(boolean limitAdTracking) throws RemoteException {
                // A null binder yields false without any transaction.
                if (mInstance == null) {
                    return false;
                } else {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    boolean result;
                    try {
                        data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 133));
                        // The boolean is sent as int 1 or 0, and the reply int is read back, with
                        // nonzero meaning true.
                        data.writeInt(limitAdTracking ? 1 : 0);
                        mInstance.transact(2, data, reply, 0);
                        reply.readException();
                        result = reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return result;
                }
            }
        }

        /**
         * Bridges the asynchronous service callback to the waiting caller: onServiceConnected
         * stores the binder and notifies, and waitForBinder blocks on the same monitor.
         */
        public static final class AdvertisingConnection implements ServiceConnection {
            /**
             * waitForBinder passes the literal 30000L rather than this constant.
             */
            private static final int TIMEOUT_MILLIS = 30000;
            private boolean disconnected = false;
            private IBinder instance;

            private AdvertisingConnection() {
            }

            public IBinder waitForBinder() throws InterruptedException {
                // Returns at once when the binder has already arrived.
                if (instance != null) {
                    return instance;
                } else {
                    // After a disconnect, no wait happens and the current value, null, is
                    // returned.
                    if (instance == null && !disconnected) {
                        synchronized (this) {
                            // Waits up to 30,000 ms. Either a notify or the timeout wakes it, and
                            // a binder that is still null becomes an InterruptedException.
                            wait(30000L);
                            if (instance == null) {
                                throw new InterruptedException(Base64DecryptUtils.decrypt(new byte[]{}, 21));
                            }
                        }
                    }

                    return instance;
                }
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder instance) {
                // The store and notifyAll happen under the same monitor that waitForBinder waits
                // on.
                synchronized (this) {
                    this.instance = instance;
                    notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Marks the connection so later waitForBinder calls return without waiting.
                disconnected = true;
                instance = null;
            }
        }
    }

    /**
     * Reads a version string from settings, properties or files, a ROM type from reflected static
     * fields, and whether one helper-named package is signed with the signature built at class
     * init.
     */
    public static class RomInfoHelper {
        private static final Signature officialSignature;
        private static final String unusedTextA;
        private static final String unusedTextB;
        private static final String unusedTextC;
        private static final String unusedTextD;
        private static final String unusedTextE;
        /**
         * One-element array created on the first isOfficialSignature call. A null element records
         * a failed lookup, so the failure is cached and not retried.
         */
        private static Signature[] signatureCache;

        private RomInfoHelper() {
        }

        public static boolean isOfficialSignature(Context context) {
            if (signatureCache == null) {
                signatureCache = new Signature[]{getPackageSignature(context)};
            }

            // Signature.equals compares the signature bytes, so the match depends only on content,
            // not on object identity.
            return signatureCache[0] != null && signatureCache[0].equals(officialSignature);
        }

        public static String getSystemVersionName(Context context) {
            // From API 17, a non-empty Settings.Global value wins. Exceptions there are ignored,
            // and the property and file path is tried next.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    String value = Settings.Global.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 74));
                    if (!TextUtils.isEmpty(value)) {
                        return value;
                    }
                } catch (Exception ignored) {
                }
            }

            try {
                String product = Build.PRODUCT;
                String romNameVal = getSystemPropertyValue(Base64DecryptUtils.decrypt(new byte[]{}, 52));
                String romType = detectRomType();
                boolean romTypeMatched = TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 234), romType);
                // Groups as (romTypeMatched && product is neither of two names) || product equals
                // either of two other names.
                boolean useSecondaryFile = romTypeMatched && !HexDecryptUtils.decrypt(new byte[]{}, 93).equals(product) && !Base64DecryptUtils.decrypt(new byte[]{}, 170).equals(product) || Base64DecryptUtils.decrypt(new byte[]{}, 148).equals(product) || HexDecryptUtils.decrypt(new byte[]{}, 244).equals(product);
                String version;
                // Branches are checked in order: one product reads a property; a product and
                // ROM-name pair, or another product, reads the first file; useSecondaryFile reads
                // the second; anything else reads the third. The result is trimmed, or "" if
                // empty.
                if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 103), product)) {
                    version = getSystemPropertyValue(HexDecryptUtils.decrypt(new byte[]{}, 50));
                } else if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 190), product) && TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 69), romNameVal) || TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 231), product)) {
                    version = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 66));
                } else if (useSecondaryFile) {
                    version = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 165));
                } else {
                    version = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 194));
                }

                return !TextUtils.isEmpty(version) ? version.trim() : "";
            } catch (Exception e) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 252), e);
                return "";
            }
        }

        private static Signature getPackageSignature(Context context) {
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES, needed for the signatures array to be
                // filled. A missing package or any exception gives null.
                return getFirstSignature(context.getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 141), 64));
            } catch (Exception ignored) {
                return null;
            }
        }

        private static Signature getFirstSignature(PackageInfo packageInfo) {
            // A null info, a null array or an empty array gives null; otherwise only the first
            // signature is used.
            return packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0 ? packageInfo.signatures[0] : null;
        }

        private static String readFirstLine(String filename) {
            String line = "";
            BufferedReader localBufferedReader = null;

            try {
                try {
                    // Only the first line is read, through a 512-character buffer. A missing file
                    // or read error is logged and "" is returned, and the reader is closed in
                    // finally on both paths.
                    localBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(filename)), 512);
                    String firstLine = localBufferedReader.readLine();
                    if (firstLine != null) {
                        line = line + firstLine;
                    }
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 233), e);
                    return line;
                }

                return line;
            } finally {
                StreamUtils.closeQuietly(localBufferedReader);
            }
        }

        private static String detectRomType() {
            String romType = "";

            try {
                // Calls a static no-argument factory, where the receiver passed to invoke is
                // ignored, then calls a no-argument method on its result and parses the value as
                // an int.
                Class clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 33));
                Method sicmMethod = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 109));
                Object object = sicmMethod.invoke(clazz);
                sicmMethod = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 216));
                int sgy = Integer.parseInt(String.valueOf(sicmMethod.invoke(object)));
                clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 118));
                // The int is compared with up to four static fields of a second class in turn, and
                // the first equal field picks the label. A missing field makes getStaticFieldValue
                // return null; String.valueOf turns it into "null", parseInt throws, and the catch
                // leaves "".
                int lgy = Integer.parseInt(String.valueOf((Object) getStaticFieldValue(clazz, Base64DecryptUtils.decrypt(new byte[]{}, 186))));
                if (sgy == lgy) {
                    romType = Base64DecryptUtils.decrypt(new byte[]{}, 197);
                } else {
                    lgy = Integer.parseInt(String.valueOf((Object) getStaticFieldValue(clazz, Base64DecryptUtils.decrypt(new byte[]{}, 69))));
                    if (sgy == lgy) {
                        romType = Base64DecryptUtils.decrypt(new byte[]{}, 158);
                    } else {
                        lgy = Integer.parseInt(String.valueOf((Object) getStaticFieldValue(clazz, HexDecryptUtils.decrypt(new byte[]{}, 101))));
                        if (sgy == lgy) {
                            romType = Base64DecryptUtils.decrypt(new byte[]{}, 212);
                        } else {
                            lgy = Integer.parseInt(String.valueOf((Object) getStaticFieldValue(clazz, Base64DecryptUtils.decrypt(new byte[]{}, 163))));
                            if (sgy == lgy) {
                                romType = Base64DecryptUtils.decrypt(new byte[]{}, 36);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 61) + e.getMessage());
            }

            return romType;
        }

        private static <T> T getStaticFieldValue(Class<?> clazz, String field) {
            try {
                // setAccessible lets non-public fields be read. The null receiver requires a
                // static field, and any failure returns null.
                Field declaredField = clazz.getDeclaredField(field);
                declaredField.setAccessible(true);
                Object value = declaredField.get(null);
                return (T) value;
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 55), e);
                return null;
            }
        }

        static {
            // Built once, when RomInfoHelper is first initialised, from the helper-supplied
            // string. isOfficialSignature compares against it.
            officialSignature = new Signature(Base64DecryptUtils.decrypt(new byte[]{}, 225));
            unusedTextA = Base64DecryptUtils.decrypt(new byte[]{}, 56);
            unusedTextB = HexDecryptUtils.decrypt(new byte[]{}, 146);
            unusedTextC = HexDecryptUtils.decrypt(new byte[]{}, 223);
            unusedTextD = Base64DecryptUtils.decrypt(new byte[]{}, 8);
            unusedTextE = HexDecryptUtils.decrypt(new byte[]{}, 6);
        }
    }
}
