/*
 * Turns an ad's JSON description into an AdInfo, picks a display color for an ad from the SDK
 * configuration, and checks whether an ad carries usable info. parseAdInfo and hasValidInfo share
 * one rule: an AdInfo counts only when both its id and target are non-empty. Every JSON key,
 * default value and log text here comes from decrypting fixed inputs when the method runs, not
 * from string literals.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfoUtil {
    /**
     * Returns null unless both id and target are non-empty, so callers get either a usable AdInfo
     * or nothing. optString yields an empty string for a missing key, which falls into that same
     * null case.
     */
    public static AdInfo parseAdInfo(JSONObject jSONObject) {
        AdInfo adInfo = new AdInfo();
        adInfo.id = jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 54));
        adInfo.target = jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 218));
        if (!TextUtils.isEmpty(adInfo.id) && !TextUtils.isEmpty(adInfo.target)) {
            JSONArray optJSONArray = jSONObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 215));
            // A missing or empty array leaves values as AdInfo set it; no zero-length array is
            // assigned.
            if (optJSONArray != null && optJSONArray.length() > 0) {
                adInfo.values = new String[optJSONArray.length()];
                int length = optJSONArray.length();
                for (int i = 0; i < length; i++) {
                    adInfo.values[i] = optJSONArray.optString(i);
                }
            }
            adInfo.description = jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 112));
            adInfo.extra = jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 5));
            adInfo.type = jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 22));
            // The default depends on AdDataParser.isSupportedAdType looking at the whole JSON
            // object, not only at the fields read so far.
            if (TextUtils.isEmpty(adInfo.type)) {
                // No explicit value: pick a default depending on the ad kind
                adInfo.type = AdDataParser.isSupportedAdType(jSONObject)
                        ? HexDecryptUtils.decrypt(new byte[]{}, 50)
                        : HexDecryptUtils.decrypt(new byte[]{}, 66);
            }
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 55),
                    HexDecryptUtils.decrypt(new byte[]{}, 248) + adInfo.toString());
            return adInfo;
        }
        return null;
    }

    /**
     * Starts from a default color and overrides it from a JSON array in the SDK config, where each
     * element is an object mapping color keys to color strings. The scan runs to the end of the
     * array, so when several elements hold the key, the last non-empty one wins. A malformed array
     * or color string stops the scan but keeps any color already found. A null adData returns the
     * default.
     */
    public static int parseColorConfig(AdData adData) {
        int parseColor = Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 62));
        if (adData != null) {
            String config = SdkContext.getInstance().getSdkConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 64));
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 230) + config;
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 59), message);
            // An empty config string falls back to a built-in array text, so the scan always has
            // input.
            String str = TextUtils.isEmpty(config) ? Base64DecryptUtils.decrypt(new byte[]{}, 234) : config;
            String key;
            // Ad type 25 uses a fixed key instead of the ad's own color key
            if (adData.getAdType() != 25) {
                key = adData.getColorKey();
            } else {
                key = Base64DecryptUtils.decrypt(new byte[]{}, 251);
            }
            try {
                JSONArray jSONArray = new JSONArray(str);
                int length = jSONArray.length();
                int i = 0;
                while (i < length) {
                    String optString = jSONArray.getJSONObject(i).optString(key);
                    if (!TextUtils.isEmpty(optString)) {
                        parseColor = Color.parseColor(optString);
                    }
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parseColor;
    }

    /**
     * Applies the same id and target rule as parseAdInfo, and gives false for a null ad or a
     * missing AdInfo.
     */
    public static boolean hasValidInfo(AdData adData) {
        return (adData == null || adData.getAdInfo() == null || TextUtils.isEmpty(adData.getAdInfo().id) || TextUtils.isEmpty(adData.getAdInfo().target)) ? false : true;
    }
}
