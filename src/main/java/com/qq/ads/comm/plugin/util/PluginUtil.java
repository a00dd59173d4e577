/*
 * Static helpers for the ad plugin that sort ad data and raw ad JSON by integer type fields, drop
 * ads whose target package's install state conflicts with their action value, and work out expiry
 * deadlines on the elapsedRealtime clock. Response handling runs parseResultArray then
 * filterItems: the first checks one position's server response and yields its ad array or an error
 * pair. The second keeps or drops each ad, records the dropped ones through an ImpressionRecorder
 * and reports them through EventReporter. getTimeoutMillis builds on getElapsedDeadline, and
 * isExpired tests the resulting deadline. The only shared state is requestedPermissionFound,
 * filled lazily by hasPermissionRequest and read through it by checkPackageVisibility.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.ImpressionRecorder;
import com.qq.e.comm.plugin.pos.PosConfig;
import com.qq.e.comm.plugin.apkmanager.util.ApkInstallChecker;
import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.config.ConfigCenter;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.report.ActionContext;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.stat.ReportHelper;
import com.qq.e.comm.plugin.report.ReportParamBuilder;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PluginUtil 提供了与广告插件相关的通用功能，包括但不限于广告类型检测、过期检查、广告安装状态检查等。
 * 该类中的方法用于处理与广告相关的各种操作和状态判断。
 */
public class PluginUtil {
    /**
     * Cached result of hasPermissionRequest: null until first computed, then TRUE or FALSE for the
     * life of the process. It is volatile so that the double-checked lock in hasPermissionRequest
     * publishes the value to other threads.
     */
    public static volatile Boolean requestedPermissionFound;

    /**
     * 检查广告数据的类型值是否为46。
     * @param adContent 传入的广告数据，类型为AdData
     * @return 如果类型值为46，返回true；否则返回false
     */
    public static boolean isTypeFromAd(AdData adContent) {
        // A null ad counts as not matching instead of throwing.
        return adContent == null ? false : isTypeFortySix(adContent.getProductType());
    }

    /**
     * 检查广告数据的交互类型值是否为3。
     *
     * @param adData 传入的广告数据，类型为AdData。
     * @return 如果交互类型值为3，返回true；否则返回false。
     */
    public static boolean isSpecialAdType(AdData adData) {
        return adData == null ? false : isTypeThree(adData.getInteractionType());
    }

    /**
     * 检查传入的AdData是否满足isTypeFromAd或isSpecialAdType。
     * @param adData 传入的广告数据，类型为AdData
     * @return 如果满足其一，返回true；否则返回false
     */
    public static boolean isSpecialAd(AdData adData) {
        // Equals adData != null && (isTypeFromAd || isSpecialAdType); both helpers also return
        // false on null, so a null ad yields false either way.
        return !(adData == null || !(isTypeFromAd(adData) || isSpecialAdType(adData)));
    }

    /**
     * 检查广告JSON对象中对应字段的整数值是否为46。
     * @param adJSONObject 传入的广告JSON对象
     * @return 如果值为46，返回true；否则返回false
     */
    @Deprecated
    public static boolean isCode1000Json(JSONObject adJSONObject) {
        // optInt reads a missing or non-numeric field as 0, so such JSON never matches 46.
        return adJSONObject == null ? false : isTypeFortySix(adJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 167)));
    }

    /**
     * 检查广告JSON对象中对应字段的整数值是否为3。
     * @param adJSONObject 传入的广告JSON对象
     * @return 如果值为3，返回true；否则返回false
     */
    @Deprecated
    public static boolean isTypeThreeJson(JSONObject adJSONObject) {
        return adJSONObject == null ? false : isTypeThree(adJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 43)));
    }

    /**
     * 检查广告JSON对象是否满足isCode1000Json或isTypeThreeJson。
     * @param adJSONObject 传入的广告JSON对象
     * @return 如果满足其一，返回true；否则返回false
     */
    @Deprecated
    public static boolean isSpecialJson(JSONObject adJSONObject) {
        // Both helpers return false on null, so a null object gives false.
        return isCode1000Json(adJSONObject) || isTypeThreeJson(adJSONObject);
    }

    /**
     * 检查给定的类型值是否为46。
     * @param i 类型值
     * @return 如果为46，返回true；否则返回false
     */
    public static boolean isTypeFortySix(int i) {
        return 46 == i;
    }

    /**
     * 检查给定的广告JSON对象是否为code 1000类型。
     *
     * @param adJSONObject 传入的广告数据对象
     * @return 如果JSON对象中包含code值1000，则返回true；否则返回false
     */
    public static boolean isCode1000(JSONObject adJSONObject) {
        // optInt returns 0 for an absent field, so only an explicit 1000 matches.
        return adJSONObject != null && adJSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 218)) == 1000;
    }

    /**
     * 检查给定的广告JSON对象中对应字段的整数值是否为25。
     * @param adJSONObject 传入的广告数据对象
     * @return 如果值为25，则返回true；否则返回false
     */
    public static boolean isTypeTwentyFive(JSONObject adJSONObject) {
        return adJSONObject != null && adJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 132)) == 25;
    }

    /**
     * 检查给定的广告JSON对象中对应字段的整数值是否为30。
     * @param adJSONObject 传入的广告数据对象
     * @return 如果值为30，则返回true；否则返回false
     */
    public static boolean isTypeThirty(JSONObject adJSONObject) {
        return adJSONObject != null && adJSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 235)) == 30;
    }

    /**
     * 获取版本号
     * @return int 版本号
     */
    public static int getVersion() {
        return 1;
    }

    /**
     * 获取给定广告JSON对象应该执行的安装动作。
     * 根据广告类型确定要检查的包名，再结合包是否已安装以及广告中的动作值，计算应该执行的安装动作。
     * @param context 用于检查应用安装状态的上下文
     * @param adJSONObject 广告数据对象，包含广告的各种相关信息
     * @return 返回应该执行的安装动作，可能的返回值有：
     * <ul>
     *     <li>0：不执行任何动作；</li>
     *     <li>1：未安装且动作值为2；</li>
     *     <li>2：已安装且动作值为1。</li>
     * </ul>
     */
    public static int getInstallAction(Context context, JSONObject adJSONObject) {
        // These checks choose which package name to test, in priority order: supported ad type
        // first, then type 25, then code 1000 that carries a non-empty extra package name.
        boolean isSupportedAdType = AdDataParser.isSupportedAdType(adJSONObject);
        boolean isTypeTwentyFive = isTypeTwentyFive(adJSONObject);
        boolean isCode1000 = isCode1000(adJSONObject);
        String extraPackage;
        // The nested object is optional. When it is absent, extraPackage stays null and the
        // code-1000 branch cannot apply.
        JSONObject extraObject = adJSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 60));
        if (extraObject != null) {
            extraPackage = extraObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 118));
        } else {
            extraPackage = null;
        }
        // Code 1000 only counts when it names a package, since otherwise there is nothing to check
        // installation against.
        boolean hasExtraPackage = isCode1000 && !TextUtils.isEmpty(extraPackage);
        if (isSupportedAdType || isTypeTwentyFive || hasExtraPackage) {
            String packageName;
            if (isSupportedAdType) {
                packageName = AdDataParser.getLandingUrl(adJSONObject);
            } else if (isTypeTwentyFive) {
                // Type-25 ads use a fixed package name from a decrypted constant rather than one
                // read from the JSON.
                packageName = HexDecryptUtils.decrypt(new byte[]{}, 143);
            } else {
                packageName = extraPackage;
            }
            boolean installed = ApkInstallChecker.isInstalled(context, packageName);
            // A missing action reads as 0, which matches neither branch below, so the result is 0.
            int action = adJSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 206));
            // Example: installed with action 1 gives 2, not installed with action 2 gives 1, and
            // installed with action 2 gives 0.
            if (installed && action == 1) {
                return 2;
            }
            if (!installed && action == 2) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 根据广告数据中的时间戳计算以 elapsedRealtime 为时基的起始时间。
     * @param adData 广告数据对象，可以为null
     * @return 换算后的时间；无可用时间戳时返回当前的 elapsedRealtime
     */
    public static long getElapsedDeadline(AdData adData) {
        // With no ad, the deadline base is the current elapsedRealtime, so expiry is counted from
        // now.
        if (adData == null) {
            return SystemClock.elapsedRealtime();
        }
        long timestamp = adData.getTimestamp();
        // A missing timestamp, or one ahead of the wall clock, falls through to the current
        // elapsedRealtime.
        if (adData.hasTimestamp() && timestamp <= System.currentTimeMillis()) {
            // 较大的值视为墙上时间，换算到 elapsedRealtime 时基
            if (timestamp >= 157680000000L) {
                return (timestamp - System.currentTimeMillis()) + SystemClock.elapsedRealtime();
            }
            // Smaller values are taken as already on the elapsedRealtime base and are kept only if
            // they are not ahead of it.
            if (timestamp <= SystemClock.elapsedRealtime()) {
                return timestamp;
            }
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * Checks the response layer by layer: top-level code, data object, this position's object, its
     * code, then a non-empty ad array. Each failure calls ReportHelper.reportError and returns a
     * null array with (error code, step code 2001 to 2005). Success returns the array with (2000,
     * 2000). The returned first value is 5004 except at step 2004, where the position's own code
     * is passed on. For an empty array, 5025 is reported while 5004 is returned.
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> parseResultArray(JSONObject response, String posId, ActionContext actionContext, boolean reportFlag) {
        // A missing code reads as 0 and is treated as success.
        int code = response.optInt(HexDecryptUtils.decrypt(new byte[]{}, 241));
        if (code != 0) {
            ReportHelper.reportError(actionContext, code, reportFlag);
            return new Pair<>(null, new Pair<>(5004, 2001));
        }
        JSONObject dataObject = response.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 201));
        if (dataObject == null) {
            ReportHelper.reportError(actionContext, 5004, reportFlag);
            return new Pair<>(null, new Pair<>(5004, 2002));
        }
        JSONObject posObject = dataObject.optJSONObject(posId);
        if (posObject == null) {
            ReportHelper.reportError(actionContext, 5004, reportFlag);
            return new Pair<>(null, new Pair<>(5004, 2003));
        }
        int posCode = posObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 87));
        if (posCode != 0) {
            ReportHelper.reportError(actionContext, posCode, reportFlag);
            return new Pair<>(null, new Pair<>(posCode, 2004));
        }
        JSONArray adArray = posObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 77));
        // An empty array is handled the same way as a missing one.
        if (adArray == null || adArray.length() <= 0) {
            ReportHelper.reportError(actionContext, 5025, reportFlag);
            return new Pair<>(null, new Pair<>(5004, 2005));
        }
        return new Pair<>(adArray, new Pair<>(2000, 2000));
    }

    /**
     * Overload for callers that do not need per-index filter flags.
     */
    public static List<JSONObject> filterItems(JSONArray adArray, PosConfig posConfig, String requestId) {
        return filterItems(adArray, posConfig, requestId, null);
    }

    /**
     * Returns the kept ads in their original order. A null adArray gives an empty list. When
     * filteredFlags is given it must have one slot per ad; a slot is set true only when that ad
     * was dropped for an install-state conflict. A length mismatch returns an empty list at once,
     * with no flags set and no reports sent.
     */
    public static List<JSONObject> filterItems(JSONArray adArray, PosConfig posConfig, String requestId, boolean[] filteredFlags) {
        final ArrayList<JSONObject> arrayList = new ArrayList<>();
        // 完成过滤，同时收集被过滤广告的上报信息
        JSONArray unfilterAdDataArray = new JSONArray();
        if (adArray != null) {
            if (filteredFlags != null && adArray.length() != filteredFlags.length) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 102));
                return arrayList;
            }
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 179) + adArray.length(), new Object[0]);
            boolean hasCodeThirty = false;
            ImpressionRecorder impressionRecorder = new ImpressionRecorder();
            Context context = SdkContext.getInstance().getContext();
            // A positive config value turns on the type-30 branch. Otherwise type-30 ads pass
            // through untouched.
            if (SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 248), 0) > 0) {
                hasCodeThirty = true;
            }
            for (int index = 0; index < adArray.length(); index++) {
                JSONObject adJSONObject = adArray.optJSONObject(index);
                boolean isSupportedAdType = AdDataParser.isSupportedAdType(adJSONObject);
                boolean isTypeTwentyFive = isTypeTwentyFive(adJSONObject);
                boolean isCode1000 = isCode1000(adJSONObject);
                boolean isTypeThirty = isTypeThirty(adJSONObject);
                // Unlike getInstallAction, code 1000 enters this branch even without an extra
                // package name; the empty-name case is handled below by keeping the ad.
                if (isSupportedAdType || isTypeTwentyFive || isCode1000 || (hasCodeThirty && isTypeThirty)) {
                    String packageName = null;
                    if (isSupportedAdType) {
                        packageName = AdDataParser.getLandingUrl(adJSONObject);
                    } else if (isTypeTwentyFive) {
                        packageName = Base64DecryptUtils.decrypt(new byte[]{}, 107);
                    } else {
                        JSONObject extraObject = adJSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 148));
                        if (extraObject != null) {
                            packageName = extraObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 214));
                        }
                        // Code-1000 or type-30 ads with no package name are kept and never
                        // filtered, because there is no package to test.
                        if (TextUtils.isEmpty(packageName)) {
                            arrayList.add(adJSONObject);
                            if (filteredFlags != null) {
                                filteredFlags[index] = false;
                            }
                            continue;
                        }
                    }
                    boolean installed = ApkInstallChecker.isInstalled(context, packageName);
                    int action = adJSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 132));
                    // An exception while recording or reporting is logged, and the loop moves on
                    // to the next ad.
                    try {
                        boolean needFilterWork = false;
                        // Installed with action 1 is recorded as 2, and not installed with action
                        // 2 is recorded as 1, the same codes getInstallAction returns. Any other
                        // combination keeps the ad.
                        if (installed && action == 1) {
                            impressionRecorder.record(adJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 137)), 2);
                            needFilterWork = true;
                        } else if (!installed && action == 2) {
                            impressionRecorder.record(adJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 75)), 1);
                            needFilterWork = true;
                        } else {
                            arrayList.add(adJSONObject);
                        }
                        if (filteredFlags != null) {
                            filteredFlags[index] = needFilterWork;
                        }
                        // 被过滤的广告需要上报
                        if (needFilterWork) {
                            // Each dropped ad gets an install-time report, then a ReportParams
                            // holding the package, the current time, the install state, the
                            // request id and the position parameters. That ReportParams is also
                            // collected for the all-filtered summary below.
                            InstallTimeReporter.reportInstallTimeForPackage(context, packageName, posConfig, requestId);
                            final ReportParams appStatusReportParams = new ReportParams();
                            appStatusReportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 35), packageName);
                            appStatusReportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 155), System.currentTimeMillis() + "");
                            appStatusReportParams.put(HexDecryptUtils.decrypt(
                                    new byte[]{50, 92, 47, 91, 58, 86, 58, 101, 22, 98, 3, 119, 2, 113},
                                    91), installed ? HexDecryptUtils.decrypt(
                                    new byte[]{}, 215) : Base64DecryptUtils.decrypt(new byte[]{}, 4));
                            appStatusReportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 232), requestId);
                            appStatusReportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 130), ReportParamBuilder.build(posConfig));
                            unfilterAdDataArray.put(appStatusReportParams);
                            ActionContext actionContext = new ActionContext();
                            actionContext.setPosId(posConfig.getPosId());
                            actionContext.setAdType(posConfig.getAdType());
                            actionContext.setPackageName(adJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 214)));
                            actionContext.setAdJson(adJSONObject);
                            // Event 100202 carries the action value. Event 100212 is sent as well,
                            // with the ad type value, only when posConfig has an ad type.
                            EventReporter.report(100202, actionContext, Integer.valueOf(action), appStatusReportParams);
                            if (posConfig.getAdType() != null) {
                                EventReporter.report(100212, actionContext, Integer.valueOf(posConfig.getAdType().getValue()), appStatusReportParams);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 241) + e.getMessage(), new Object[0]);
                    }
                } else {
                    arrayList.add(adJSONObject);
                    if (filteredFlags != null) {
                        filteredFlags[index] = false;
                    }
                }
            }

            int filteredSize = arrayList.size();
            // 开屏广告：第一条之后字段为空的广告以类型3记录
            if (posConfig.getAdType() == AdType.SPLASH) {
                if (filteredSize > 1) {
                    for (int i = 1; i < filteredSize; i++) {
                        JSONObject adItem = arrayList.get(i);
                        String checkedValue = adItem.optString(HexDecryptUtils.decrypt(new byte[]{}, 74));
                        if (TextUtils.isEmpty(checkedValue)) {
                            String recordKey = adItem.optString(Base64DecryptUtils.decrypt(new byte[]{}, 57));
                            impressionRecorder.record(recordKey, 3);
                        }
                    }
                }
            }
            // flush is called once, after both the loop and the splash pass have added their
            // records.
            impressionRecorder.flush();
        }

        // 全部广告都被过滤时上报
        if (adArray != null && adArray.length() > 0 && arrayList.size() == 0) {
            final ReportParams reportParams = new ReportParams();
            reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 74), unfilterAdDataArray);
            EventReporter.reportInstant(100222, new ActionContext().setPosId(posConfig.getPosId()), posConfig.getAdType() != null ? Integer.valueOf(posConfig.getAdType().getValue()) : null, reportParams);
        }

        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 225) + arrayList.size(), new Object[0]);
        return arrayList;
    }

    /**
     * 计算广告的过期时间点（以 elapsedRealtime 为时基，毫秒）。
     * 优先使用广告自带的过期分钟数，否则按广告类型读取配置，默认1560分钟。
     */
    public static long getTimeoutMillis(AdData adData) {
        int expireMinutes;
        String configKey;
        // The deadline is getElapsedDeadline plus the expiry in milliseconds. Unlike
        // getElapsedDeadline, this method needs a non-null adData, because it calls
        // getExpireMinutes on it directly.
        long timeoutMills = getElapsedDeadline(adData);
        // A positive expiry set on the ad itself overrides all configuration.
        if (adData.getExpireMinutes() > 0) {
            expireMinutes = adData.getExpireMinutes();
        } else {
            // Grouped ad types share one config key, and other types use an empty key. getAdType
            // must not be null, since switching on a null enum throws NullPointerException.
            switch (adData.getAdType()) {
                case SPLASH:
                    configKey = HexDecryptUtils.decrypt(new byte[]{}, 110);
                    break;
                case REWARDVIDEOAD:
                case REWARDVIDEOAD2:
                    configKey = HexDecryptUtils.decrypt(new byte[]{}, 61);
                    break;
                case UNIFIED_INTERSTITIAL_FULLSCREEN:
                case INTERSTITIAL3_FULL:
                    configKey = HexDecryptUtils.decrypt(new byte[]{}, 120);
                    break;
                case UNIFIED_INTERSTITIAL:
                case INTERSTITIAL3:
                    configKey = HexDecryptUtils.decrypt(new byte[]{}, 9);
                    break;
                case UNIFIED_BANNER:
                case Banner2:
                    configKey = HexDecryptUtils.decrypt(new byte[]{}, 84);
                    break;
                case NATIVEUNIFIEDAD:
                case NATIVEEXPRESSAD:
                case EXPRESS2:
                    configKey = HexDecryptUtils.decrypt(new byte[]{}, 238);
                    break;
                default:
                    configKey = "";
                    break;
            }
            // Looked up per position id, with a default of 1560 minutes (26 hours).
            expireMinutes = SdkContext.getInstance().getConfig().getInt(configKey, adData.getPosId(), 1560);
            // 大于10000的值作为二级配置的键
            if (expireMinutes > 10000) {
                expireMinutes = ConfigCenter.getInstance().getInt(adData.getConfigId(), String.valueOf(expireMinutes), 1560);
            } else if (expireMinutes <= 0) {
                expireMinutes = 1560;
            }
        }
        // The 1000L makes the last multiplication long. Example: 30 minutes adds 1800000 ms.
        timeoutMills += expireMinutes * 60 * 1000L;
        return timeoutMills;
    }

    public static boolean isTypeThree(int i) {
        return 3 == i;
    }

    /**
     * Reports event 1130005 only when the device runs Android 11 (R) or later, the app targets SDK
     * 30 or later, and the manifest lacks the permission that hasPermissionRequest looks for.
     * Under those conditions Android limits which other packages an app can see.
     */
    public static void checkPackageVisibility(Context context) {
        if (context != null) {
            int sdkVersion = context.getApplicationInfo().targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && sdkVersion >= 30 && !hasPermissionRequest(context)) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 186), new Object[0]);
                EventReporter.report(1130005, null);
            }
        }
    }

    /**
     * 检查当前的 elapsedRealtime 是否已超过给定的时间点，超过时打印日志。
     * @param durationMillis 以 elapsedRealtime 为时基的截止时间（单位：毫秒），不大于0时视为未过期。
     * @return 如果已超过，返回true；否则返回false
     */
    public static boolean isExpired(long durationMillis) {
        long time = SystemClock.elapsedRealtime();
        // A deadline of 0 or below means no deadline. A current time at or before the deadline
        // means not yet expired.
        if (time <= durationMillis || durationMillis <= 0) {
            return false;
        }
        long during = time - durationMillis;
        // Logs the current time, the deadline and the overrun as hours, minutes mod 60 and seconds
        // mod 60. Example: an overrun of 3725000 ms logs 1, 2 and 5.
        GDTLogger.e(String.format(HexDecryptUtils.decrypt(new byte[]{}, 229), time, durationMillis, during / 3600000L, (during / 60000L) % 60L, (during / 1000L) % 60L));
        return true;
    }

    /**
     * Only app ads are checked, and only status 1 from ApkStatusManager counts as installed.
     * adInfo must be non-null.
     */
    public static boolean isApkInstalled(Context context, AdData adInfo) {
        boolean installed = false;
        if (adInfo.isAppAd()) {
            String packageName = adInfo.getAppInfo().getPackageName();
            if (ApkStatusManager.getInstance().getStatus(context, packageName) == 1) {
                installed = true;
            }
        }
        return installed;
    }

    /**
     * Double-checked locking fills the cache once. The flag is set to FALSE before the lookup, so
     * a NameNotFoundException leaves a cached false. Later calls skip PackageManager, even when
     * given a different context. A null context returns false without touching the cache.
     */
    public static boolean hasPermissionRequest(Context context) {
        if (context != null) {
            if (requestedPermissionFound == null) {
                synchronized (PluginUtil.class) {
                    if (requestedPermissionFound == null) {
                        requestedPermissionFound = Boolean.FALSE;
                        String packageName = context.getPackageName();
                        try {
                            // GET_PERMISSIONS fills requestedPermissions, which is null when the
                            // manifest declares none.
                            String[] requestedPermissions = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                            if (requestedPermissions != null) {
                                int length = requestedPermissions.length;
                                int i = 0;
                                while (true) {
                                    if (i >= length) {
                                        break;
                                    }
                                    // Each declared permission is compared against the decrypted
                                    // name, and the scan stops at the first match.
                                    if (Base64DecryptUtils.decrypt(new byte[]{}, 96).equals(requestedPermissions[i])) {
                                        requestedPermissionFound = Boolean.TRUE;
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }
                }
            }
            return requestedPermissionFound.booleanValue();
        }
        return false;
    }

    public static void saveSettingIfEnabled(JSONObject adJSONObject, Context context) throws JSONException {
        // Saves only when all of these hold: the JSON is non-null, a field in it is non-empty,
        // context is non-null and a config flag equals 1. The field tested and the field stored
        // are read with separate keys. The context is only null-checked.
        if (adJSONObject != null && !TextUtils.isEmpty(adJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 210))) && context != null && SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 141), 0) == 1) {
            String value = adJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 145));
            SharedPrefsUtil.putStringPref(HexDecryptUtils.decrypt(new byte[]{}, 190), value);
        }
    }

    public static String getSettingValue(Context context) {
        if (context != null && SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 226), 0) == 1) {
            // Returns the stored string, or "" if nothing was saved, while the flag equals 1.
            // Returns null when context is null or the flag is off, so callers can tell a disabled
            // setting from an empty one.
            return SharedPrefsUtil.getStringPref(Base64DecryptUtils.decrypt(new byte[]{}, 92), "");
        }
        return null;
    }
}
