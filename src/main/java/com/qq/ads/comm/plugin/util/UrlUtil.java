/*
 * Rewrites ad click URLs and checks status codes against settings. appendAdParams replaces two
 * query parameters for ads of type 1 or 4, and appendParam adds one fixed-name parameter.
 * containsCode tests whether a status code appears in a delimited list read from SDK settings
 * under a caller-supplied sub-key.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdData;

import java.util.HashSet;
import java.util.Set;

public class UrlUtil {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 29);

    public UrlUtil() {
    }

    public static String appendAdParams(String clkUrl, AdData data) {
        // An empty URL, a null ad or any other ad type returns clkUrl unchanged.
        if (!TextUtils.isEmpty(clkUrl) && data != null && (data.getAdType() == 1 || data.getAdType() == 4)) {
            String typeValue;
            typeValue = Base64DecryptUtils.decrypt(new byte[]{}, 167);
            // The type value has three outcomes: one for non-video ads, and for video ads one when
            // the duration exceeds the max duration and another otherwise. A duration equal to the
            // max takes the second branch.
            if (data.isVideoAd()) {
                if (data.getVideoDuration() > data.getMaxDuration()) {
                    typeValue = HexDecryptUtils.decrypt(new byte[]{}, 90);
                } else {
                    typeValue = HexDecryptUtils.decrypt(new byte[]{}, 59);
                }
            }

            String typeParamKey = Base64DecryptUtils.decrypt(new byte[]{}, 204);
            clkUrl = StringUtil.replaceParam(clkUrl, typeParamKey, typeValue);
            // The position id comes from the ad's extras, which must be non-null here.
            String posId = String.valueOf(data.getExtras().id);
            String idParamKey = Base64DecryptUtils.decrypt(new byte[]{}, 11);
            clkUrl = StringUtil.replaceParam(clkUrl, idParamKey, posId);
        }

        return clkUrl;
    }

    public static String appendParam(String clkUrl, String paramValue) {
        String paramKey = Base64DecryptUtils.decrypt(new byte[]{}, 16);
        clkUrl = StringUtil.appendParam(clkUrl, paramKey, paramValue);
        return clkUrl;
    }

    public static boolean containsCode(String subKey, int statusCode) {
        String settingKey = HexDecryptUtils.decrypt(new byte[]{}, 116);
        String defaultValue = HexDecryptUtils.decrypt(new byte[]{}, 67);
        String codeList = SdkContext.getInstance().getSettings().getString(settingKey, subKey, defaultValue);
        String separator = Base64DecryptUtils.decrypt(new byte[]{}, 169);
        // String.split treats the separator as a regular expression.
        String[] codes = codeList.split(separator);
        Set<Integer> codeSet = new HashSet();

        // The whole loop shares one try, so the first unparsable entry ends parsing. Only codes
        // before it are kept; for example, a list whose second entry is not a number keeps just
        // the first.
        try {
            for(String code : codes) {
                codeSet.add(Integer.parseInt(code));
            }
        } catch (Exception e) {
            LogUtil.debug(TAG, e.getMessage());
        }

        // statusCode is autoboxed to Integer for the lookup, so an empty or fully unparsable list
        // returns false.
        return codeSet.contains(statusCode);
    }
}
