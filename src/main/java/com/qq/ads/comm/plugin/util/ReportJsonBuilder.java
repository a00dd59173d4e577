/*
 * Builds two JSON reports and returns them encrypted: a device capability report and an ad request
 * report. Each is serialized, passed through CipherUtil, then Base64-encoded with flag value 10.
 * Any exception while building a report is logged and turned into an empty string. decryptReport
 * reverses the encoding step for a given string.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.apkmanager.util.ApkInstallChecker;
import com.qq.e.comm.plugin.checker.AdTypeChecker;
import com.qq.e.comm.plugin.common.CharsetConfig;
import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.feature.FeatureSwitch;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressUtil;
import com.qq.e.comm.plugin.intersitial2.InterstitialAdUtil;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.EventReporter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportJsonBuilder {
    public static final String reportTag = Base64DecryptUtils.decrypt(new byte[]{}, 18);

    /**
     * A failure returns "", the same value encryptReport gives for empty input, so callers cannot
     * tell the two cases apart.
     */
    public static String buildDeviceReport(String str) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 242), ApkInstallChecker.isInstalled(SdkContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 164)));
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 173), FeatureSwitch.getState());
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 133), AdTypeUtils.buildFlagsForUser(str));
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 237), DeviceInfoUtil.getVersion());
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 8), buildSupportedTypes(str));
            String jSONObject2 = jSONObject.toString();
            String encryptReport = encryptReport(jSONObject2);
            LogUtil.debug(reportTag, Base64DecryptUtils.decrypt(new byte[]{}, 227), new Object[]{jSONObject2, encryptReport});
            return encryptReport;
        } catch (Exception e) {
            LogUtil.error(reportTag, e.getMessage());
            return "";
        }
    }

    /**
     * Each supported ad type is keyed by its numeric AdType value as a string and mapped to 2.
     * Splash is always present. The last two types need both an availability check and an enabled
     * flag.
     */
    public static JSONObject buildSupportedTypes(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(String.valueOf(AdType.SPLASH.value), 2);
        if (InterstitialAdUtil.isSupported(str)) {
            jSONObject.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL.value), 2);
        }
        if (NativeExpressUtil.isSupported(str)) {
            jSONObject.put(String.valueOf(AdType.NATIVEEXPRESSAD.value), 2);
        }
        Context context = SdkContext.getInstance().getContext();
        if (AdTypeChecker.isAvailable(Base64DecryptUtils.decrypt(new byte[]{}, 255), context, str) && AdTypeUtil.isAdTypeEnabled(HexDecryptUtils.decrypt(new byte[]{}, 98), str)) {
            jSONObject.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.value), 2);
        }
        if (AdTypeChecker.isAvailable(HexDecryptUtils.decrypt(new byte[]{}, 154), context, str) && AdTypeUtil.isAdTypeEnabled(HexDecryptUtils.decrypt(new byte[]{}, 241), str)) {
            jSONObject.put(String.valueOf(AdType.REWARDVIDEOAD.value), 2);
        }
        return jSONObject;
    }

    /**
     * The event is reported before the try block, so it is counted even when building fails.
     */
    public static String buildAdReport(Map<String, Object> map) {
        EventReporter.report(1408000, null);
        try {
            Object exposureKey = map != null ? map.get(Base64DecryptUtils.decrypt(new byte[]{}, 87)) : null;
            // The per-key count is used only when the map holds a String under the key; otherwise
            // 0 is used. For example, a total of 7 and a key count of 3 store 10.
            int exposureCount = exposureKey instanceof String ? ExposureManager.getInstance().getCount((String) exposureKey) : 0;
            int totalCount = ExposureManager.getInstance().getTotalCount();
            JSONObject jSONObject = new JSONObject();
            // A config value other than 1, including the default 0, omits pair.second and the
            // Android ID; pair.first is still included whenever the pair is non-null.
            boolean includeDeviceIds = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 9), 0) == 1;
            Pair pair = PairHelper.getPair();
            if (pair != null) {
                jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 171), pair.first);
                if (includeDeviceIds) {
                    jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 106), pair.second);
                }
            }
            if (includeDeviceIds) {
                jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 144), DeviceIdType.ANDROIDID.getValue(SdkContext.getInstance().getContext()));
            }
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), NetworkUtils.getNetworkTypeString());
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 41), totalCount + exposureCount);
            String jSONObject2 = jSONObject.toString();
            String encryptReport = encryptReport(jSONObject2);
            LogUtil.debug(reportTag, Base64DecryptUtils.decrypt(new byte[]{}, 108), new Object[]{jSONObject2, encryptReport});
            return encryptReport;
        } catch (Exception e) {
            LogUtil.error(reportTag, e.getMessage());
            return "";
        }
    }

    /**
     * Null or empty input logs an error and returns "" without calling the cipher. Otherwise the
     * text is encoded as bytes in CharsetConfig.CHARSET and encrypted. The Base64 output is then
     * filtered with replaceAll, which treats its first argument as a regular expression.
     */
    public static String encryptReport(String str) throws CipherUtil.CipherException {
        boolean empty = TextUtils.isEmpty(str);
        String encoded = "";
        if (empty) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 52));
        } else {
            // flags 10 = URL_SAFE | NO_WRAP
            encoded = Base64.encodeToString(CipherUtil.encode(str.getBytes(CharsetConfig.CHARSET)), 10).replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 90), "");
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 204) + str + Base64DecryptUtils.decrypt(new byte[]{}, 255) + encoded, new Object[0]);
        }
        return encoded;
    }

    /**
     * Uses the same Base64 flags as encryptReport. Empty input or a null cipher result gives "".
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
     * here.
     */
    public static String decryptReport(String str) throws CipherUtil.CipherException {
        if (!TextUtils.isEmpty(str)) {
            byte[] decrypted = CipherUtil.decode(Base64.decode(str, 10));
            if (decrypted != null) {
                return new String(decrypted, CharsetConfig.CHARSET);
            }
        }
        return "";
    }
}
