/*
 * Builds an AdModel from an ad response JSON and picks a landing URL from the same kind of data.
 * parseAdData always fills app info from a nested object, then uses one of two field layouts: the
 * interactive layout when isInteractiveAd sees 38, otherwise the nested layout when
 * isSupportedAdType accepts the type. Both layouts look up the download state of the parsed URL
 * through ApkManager. getLandingUrl makes the same two-way choice. The type checks combine
 * isSupportedType and isBasicType with a flag that shuts out the basic types when it equals 1.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.model.AdAppInfo;
import com.qq.e.comm.plugin.model.AdModel;

import org.json.JSONObject;

/**
 * 广告数据解析器
 * 用于解析广告网络返回的JSON数据，提取广告相关信息
 */
public class AdDataParser {
    
    /**
     * 解析广告数据
     * @param json 包含广告数据的JSON对象
     * @return 解析后的广告模型
     */
    public static com.qq.e.comm.plugin.model.AdModel parseAdData(JSONObject json) {
        // A model is always returned, never null; fields whose keys are missing keep the model's
        // defaults.
        com.qq.e.comm.plugin.model.AdModel adModel = new com.qq.e.comm.plugin.model.AdModel();
        
        // 解析广告应用信息
        JSONObject ado = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 84));
        // If this object is missing, both layout branches below are skipped and the model stays
        // empty.
        if (null != ado) {
            JSONObject itd = ado.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 178));
            if (null != itd) {
                adModel.setAppInfo(parseAdAppInfo(itd));
            }
        }
        
        // 解析互动广告数据
        if (isInteractiveAd(json) && null != ado) {
            adModel.setAppName(ado.optString(HexDecryptUtils.decrypt(new byte[]{}, 250)));
            // Only this layout has fallbacks: rating 5 and download count 100000 when the keys are
            // absent or not numeric.
            adModel.setRating(ado.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 162), 5));
            adModel.setDownloadCount(ado.optLong(HexDecryptUtils.decrypt(new byte[]{}, 182), 100_000L));
            // optDouble with no fallback gives NaN for a missing key, whereas the missing longs
            // give 0.
            adModel.setScore(ado.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 235)));
            adModel.setIconUrl(ado.optString(Base64DecryptUtils.decrypt(new byte[]{}, 60)));
            adModel.setPackageName(ado.optString(Base64DecryptUtils.decrypt(new byte[]{}, 81)));
            adModel.setDownloadUrl(ado.optString(HexDecryptUtils.decrypt(new byte[]{}, 106)));
            adModel.setFileSize(ado.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 108)));
            // This must come after setDownloadUrl, since it reads the URL back from the model; a
            // missing URL is passed on as an empty string.
            adModel.setDownloadStatus(ApkManager.getInstance().getDownloadStatus(adModel.getDownloadUrl()));
        } 
        // 解析支持类型的广告数据
        else if (isSupportedAdType(json) && null != ado) {
            JSONObject object = ado.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 222));
            if (null != object) {
                // The name comes from the inner object when it exists, otherwise from the outer
                // one.
                JSONObject object2 = object.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 42));
                if (null != object2) {
                    adModel.setAppName(object2.optString(Base64DecryptUtils.decrypt(new byte[]{}, 4)));
                } else {
                    adModel.setAppName(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 220)));
                }
                // Unlike the interactive layout, a missing rating here gives 0.
                adModel.setRating(ado.optInt(HexDecryptUtils.decrypt(new byte[]{}, 5)));
                adModel.setScore(ado.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 87)));
                adModel.setIconUrl(ado.optString(HexDecryptUtils.decrypt(new byte[]{}, 107)));
                adModel.setDownloadUrl(ado.optString(HexDecryptUtils.decrypt(new byte[]{}, 205)));
                adModel.setFileSize(ado.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 122)));
                adModel.setDownloadStatus(ApkManager.getInstance().getDownloadStatus(adModel.getDownloadUrl()));
                JSONObject object3 = object.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 244));
                String packageName;
                if (null != object3) {
                    JSONObject object4 = object3.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 116));
                    if (null == object4) {
                        adModel.setDownloadCount(ado.optLong(HexDecryptUtils.decrypt(new byte[]{}, 8)));
                        // This early return skips setPackageName, so when object3 exists but
                        // object4 does not, the package name stays unset.
                        return adModel;
                    }
                    adModel.setDownloadCount(object4.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 227)));
                    packageName = object4.optString(HexDecryptUtils.decrypt(new byte[]{}, 70));
                } else {
                    // With no object3, both the download count and the package name come from ado.
                    adModel.setDownloadCount(ado.optLong(HexDecryptUtils.decrypt(new byte[]{}, 215)));
                    packageName = ado.optString(Base64DecryptUtils.decrypt(new byte[]{}, 236));
                }
                adModel.setPackageName(packageName);
            }
        }
        return adModel;
    }
    
    /**
     * 检查广告类型是否支持
     * @param type 广告类型
     * @return 如果支持返回true
     */
    public static boolean isSupportedType(int type) {
        // Example: 5 and 38 pass, while 7 fails.
        return 19 == type || type == 12 || type == 5 || type == 38;
    }
    
    /**
     * 解析广告应用信息
     * @param object 包含应用信息的JSON对象
     * @return 解析后的广告应用信息模型
     */
    public static AdAppInfo parseAdAppInfo(JSONObject object) {
        // Missing keys give empty strings and 0 rather than null.
        AdAppInfo adAppInfo = new AdAppInfo();
        adAppInfo.setName(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 99)));
        adAppInfo.setVersion(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 33)));
        adAppInfo.setUpdateTime(object.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 45)));
        adAppInfo.setDeveloper(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 61)));
        adAppInfo.setPrivacyUrl(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 78)));
        adAppInfo.setPermissionUrl(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 56)));
        return adAppInfo;
    }

    /**
     * 检查是否为基本广告类型
     * @param type 广告类型
     * @return 如果是基本类型返回true
     */
    public static boolean isBasicType(int type) {
        // These two types are a subset of isSupportedType.
        return 19 == type || type == 12;
    }

    /**
     * 获取广告落地页URL
     * @param adData 广告数据JSON
     * @return 落地页URL，如果不存在则返回null
     */
    public static String getLandingUrl(JSONObject adData) {
        if (null != adData) {
            // Unlike parseAdData, the nested object is read straight from adData and both branches
            // look inside it.
            JSONObject sca = adData.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 204));
            if (isInteractiveAd(adData) && null != sca) {
                return sca.optString(Base64DecryptUtils.decrypt(new byte[]{}, 104));
            }
            if (isSupportedAdType(adData) && null != sca) {
                JSONObject ado = sca.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 90));
                if (null != ado) {
                    JSONObject itd = ado.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 153));
                    // The URL comes from the inner object when it exists, otherwise from ado.
                    return null != itd ? itd.optString(Base64DecryptUtils.decrypt(new byte[]{}, 48)) : ado.optString(HexDecryptUtils.decrypt(new byte[]{}, 233));
                }
            }
        }
        // Null is returned when adData is null, when neither type test passes, or when a needed
        // object is missing.
        return null;
    }
    
    /**
     * 检查广告数据是否为支持的类型（标记为1且属于基本类型时除外）
     * @param adData 广告数据JSON
     * @return 如果支持返回true
     */
    public static boolean isSupportedAdType(JSONObject adData) {
        boolean isAppAd=false;
        if (null != adData) {
            isAppAd=adData.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 40)) == 1;
            int type=adData.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 209));  
            // Example: flag 1 with type 12 gives false, flag 1 with type 5 gives true, and flag 0
            // with type 12 gives true.
            return isAppAd&&isBasicType(type)?false:isSupportedType(type);
        }
        return false;
    }
    
    /**
     * 检查是否为互动广告
     * @param json 广告数据JSON
     * @return 如果是互动广告返回true
     */
    public static boolean isInteractiveAd(JSONObject json) {
        // A missing key reads as 0, so the result is false.
        return null != json && json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 120)) == 38;
    }
}
