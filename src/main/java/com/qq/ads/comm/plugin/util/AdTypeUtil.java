/*
 * Decides how an ad is rendered and which report types describe it, using per-placement integer
 * config values from SdkContext. A config value above 10000 acts as an experiment key: it is
 * resolved through ConfigCenter with the ad's experiment id. saveAdType stores that resolved value
 * in SharedPreferences under the key from buildPrefKey, and isAdTypeEnabled later reads it back
 * from there. buildReportTypes combines isServerAd, isTemplateAd and getAdTypeValue into a stack
 * of type codes. It also keeps the last resolved experiment value in a static field, so it can
 * report whether that value changed between calls.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.check.AdTypeChecker;
import com.qq.e.comm.plugin.config.ConfigCenter;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.component.ReportStats;
import com.qq.e.comm.plugin.core.component.ServiceLocator;
import com.qq.e.comm.plugin.json.JsonProcessor;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.ActionContext;
import com.qq.e.comm.plugin.stat.StatReporter;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdTypeUtil {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 81);
    /**
     * Holds the experiment value resolved by the previous buildReportTypes call, shared by every
     * ad in the process. MIN_VALUE means no value has been seen yet, so the first resolution skips
     * the change report.
     */
    public static int lastReportedValue = Integer.MIN_VALUE;

    /**
     * Only fullscreen and interstitial ads read a configured value, which defaults to 1 when
     * unset. Any other ad yields 0 and so never reaches the experiment path above 10000.
     */
    public static int getAdTypeValue(AdData adData) {
        String str;
        if (AdTypeChecker.isFullscreenAd(adData)) {
            str = HexDecryptUtils.decrypt(new byte[]{}, 26);
        } else if (!AdTypeChecker.isInterstitialAd(adData)) {
            return 0;
        } else {
            str = HexDecryptUtils.decrypt(new byte[]{}, 34);
        }
        return SdkContext.getInstance().getConfig().getInt(str, adData.getPosId(), 1);
    }

    /**
     * saveAdType and isAdTypeEnabled must both build their keys here, so that the key written is
     * the key read.
     */
    public static String buildPrefKey(String configKey, String posId) {
        return String.format(Base64DecryptUtils.decrypt(new byte[]{}, 175), configKey, posId);
    }

    public static void saveAdType(String configKey, String posId, AdData adData) {
        String prefsName = Base64DecryptUtils.decrypt(new byte[]{}, 126);
        // An empty posId or configKey skips the write and only logs a warning.
        if (!TextUtils.isEmpty(posId) && !TextUtils.isEmpty(configKey)) {
            int configValue = SdkContext.getInstance().getConfig().getInt(configKey, posId, 0);
            // Values above 10000 are resolved through the config center
            if (configValue > 10000) {
                // A missing experiment entry resolves to 0. For example, config 10005 with no
                // ConfigCenter value stores 0, and isAdTypeEnabled then returns false.
                configValue = ConfigCenter.getInstance().getInt(adData.getExpId(), String.valueOf(configValue), 0);
            }
            // Mode 0 is Context.MODE_PRIVATE. apply() commits the write in the background.
            SdkContext.getInstance().getContext().getSharedPreferences(prefsName, 0).edit().putInt(buildPrefKey(configKey, posId), configValue).apply();
            return;
        }
        LogUtil.warn(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 250)+posId+HexDecryptUtils.decrypt(new byte[]{}, 206)+configKey);
    }

    public static Deque<Integer> buildReportTypes(AdData adData) {
        boolean isServerAd = isServerAd(adData);
        boolean isTemplateAd = isTemplateAd(adData);
        int adTypeValue = getAdTypeValue(adData);
        // i becomes the changed flag sent with event 9411104: 1 when the resolved value differs
        // from the previous one, 0 when it repeats.
        int i = 1;
        if (adTypeValue > 10000) {
            int expValue = ConfigCenter.getInstance().getInt(adData.getExpId(), String.valueOf(adTypeValue), 0);
            if (expValue > 0) {
                int flags;
                // flags encodes the ad kind: 1 for the base case, 3 for template ads, with bit 4
                // added for server ads. So a server template ad reports 7, and a plain server ad
                // reports 5.
                if (isTemplateAd) {
                    flags = 3;
                } else {
                    flags = 1;
                }
                if (isServerAd) {
                    flags |= 4;
                }
                LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 30), new Object[]{Integer.valueOf(expValue), Integer.valueOf(flags)});
                StatReporter.report(9411106, ActionContext.from(adData), Integer.valueOf(expValue), Integer.valueOf(flags), null);
                // The change report needs a previous value. Example: resolved values 2, 2, 3 give
                // no report, then 0, then 1.
                if (lastReportedValue != Integer.MIN_VALUE) {
                    ActionContext actionContext = ActionContext.from(adData);
                    if (lastReportedValue == expValue) {
                        i = 0;
                    }
                    StatReporter.report(9411104, actionContext, Integer.valueOf(i));
                }
                lastReportedValue = expValue;
            }
        }
        Deque<Integer> linkedList = new LinkedList<>();
        int type;
        // The deque is used as a stack. 10 is pushed first so it stays at the bottom, and a type
        // pushed later ends up at the head. Callers receive either [10] or [type, 10].
        linkedList.push(Integer.valueOf(10));
        if (isServerAd && isTemplateAd) {
            if (adTypeValue > 10000) {
                // For server template ads the experiment is resolved again. Its result replaces
                // adTypeValue even when it is 0, so a missing entry leaves only 10 on the stack.
                int expValue = ConfigCenter.getInstance().getInt(adData.getExpId(), String.valueOf(adTypeValue), 0);
                if (expValue > 0) {
                    adData.setRenderType(expValue);
                    // The config key and its resolved value are recorded as one number. For
                    // example, 10002 resolved to 3 records 1000203.
                    ServiceLocator.get(adData.getInstanceKey(), ReportStats.class).recordValue(adTypeValue * 100 + expValue);
                }
                adTypeValue = expValue;
            }
            // Only 3 and 2 add a type. Any other value, including the default 1, returns just
            // [10].
            if (adTypeValue != 3) {
                if (adTypeValue != 2) {
                    return linkedList;
                }
                type = 2;
            } else {
                type = 3;
            }
        } else if (!isServerAd(adData)) {
            if (!isTemplateAd(adData)) {
                return linkedList;
            }
            type = 2;
        } else {
            type = 3;
        }
        linkedList.push(Integer.valueOf(type));
        return linkedList;
    }

    public static boolean isAdTypeEnabled(String configKey, String posId) {
        if (!TextUtils.isEmpty(configKey) && !TextUtils.isEmpty(posId)) {
            // A value above 10000 is read back from what saveAdType stored, and defaults to 0 if
            // nothing was saved for this pair. Only a final value of exactly 1 counts as enabled.
            int configValue = SdkContext.getInstance().getConfig().getInt(configKey, posId, 0);
            if (configValue > 10000) {
                configValue = SdkContext.getInstance().getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 254), 0).getInt(buildPrefKey(configKey, posId), 0);
            }
            return configValue == 1;
        } else {
            LogUtil.warn(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 51)
                    + configKey+ Base64DecryptUtils.decrypt(new byte[]{}, 70)+posId);
            return false;
        }
    }

    public static boolean isAdTypeAboveThreshold(AdData adData) {
        return getAdTypeValue(adData) > 10000;
    }

    public static boolean isServerAd(AdData adData) {
        return AdChecker.passesAllChecks(adData);
    }

    public static boolean isTemplateAd(AdData adData) {
        // A non-empty ext is judged only by hasValidExtJson.
        boolean result = !TextUtils.isEmpty(adData.getExt());
        if (result) {
            result = hasValidExtJson(adData);
        } else {
            String str = Base64DecryptUtils.decrypt(new byte[]{}, 31);
            if (!AdTypeChecker.isFullscreenAd(adData)) {
                str = Base64DecryptUtils.decrypt(new byte[]{}, 196);
            }
            boolean enabled = SdkContext.getInstance().getConfig().getInt(str, adData.getPosId(), 1) == 1;
            // result is false here, so this branch always yields false
            result = result && enabled && !DeviceInfo.isBlocked();
        }
        return result;
    }

    /**
     * Needs three nested levels to succeed. ext must parse and pass through JsonProcessor. The
     * named field must hold a JSON string. That string's named field must itself parse as a
     * non-empty JSON object. Any JSONException, including from an empty inner string, yields
     * false.
     */
    public static boolean hasValidExtJson(AdData adData) {
        String ext = adData.getExt();
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject decoded = JsonProcessor.getInstance().decode(new JSONObject(ext));
                String inner = decoded.optString(HexDecryptUtils.decrypt(new byte[]{}, 149));
                if (!TextUtils.isEmpty(inner)) {
                    String innerValue = new JSONObject(inner).optString(HexDecryptUtils.decrypt(new byte[]{}, 4));
                    if (new JSONObject(innerValue).length() > 0) {
                        return true;
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        return false;
    }
}
