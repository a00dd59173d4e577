/*
 * Sends ad report URLs as GET requests through HttpReporter. The URL comes either from a JSON
 * field or from an AdData object, and null inputs, disabled reports and empty URLs are silently
 * dropped.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import com.qq.e.comm.plugin.ad.AdConfig;
import com.qq.e.comm.plugin.model.AdData;

import org.json.JSONObject;

/**
 * 报告工具类，用于处理广告报告的发送
 */
public class ReportUtil {
    /**
     * 根据JSON数据发送报告
     * @param config 广告配置
     * @param ado 广告数据JSON
     */
    public static void reportFromJson(AdConfig config, JSONObject ado) {
        // Config mode 1 suppresses the report entirely.
        if (config != null && null != ado && config.getMode() != 1) {
            sendReport(ado.optString(Base64DecryptUtils.decrypt(new byte[]{}, 108)));
        }
    }

    /**
     * 发送广告报告
     * @param ad 广告数据对象
     */
    public static void reportAd(AdData ad) {
        if (null != ad && ad.isReportEnabled()) {
            sendReport(ad.getReportUrl());
        }
    }

    /**
     * 发送报告URL
     * @param url 报告URL
     */
    public static void sendReport(String url) {
        // A missing JSON key yields an empty string, which is dropped here.
        if (!TextUtils.isEmpty(url)) {
            HttpReporter.sendGetRequest(url, true);
        }
    }
}
