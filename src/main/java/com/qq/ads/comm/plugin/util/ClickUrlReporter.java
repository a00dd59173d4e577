/*
 * Builds events about click URLs and passes each one to EventReporter. The two methods differ in
 * event id and in their parameters: the configured variant also attaches the SDK version read from
 * SdkContext.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ActionContext;
import com.qq.e.comm.plugin.report.EventBuilder;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;

public class ClickUrlReporter {

    public static void reportConfiguredEvent(long posId, int eventType, String clkUrls,
                                             ActionContext context) {
        // Event id 2020001 marks this variant; reportEvent uses 2020002.
        EventBuilder eventBuilder = new EventBuilder(2020001)
                .setTimestamp(posId).setType(eventType);
        eventBuilder.setActionContext(context);
        // Read from the SdkContext singleton's config on every call, not cached.
        int sdkVersion = SdkContext.getInstance().getConfig().getAdInfo().getSdkVersion();
        eventBuilder.setParams(
                new ReportParams().put(HexDecryptUtils.decrypt(new byte[]{}, 53), sdkVersion)
                        .put(Base64DecryptUtils.decrypt(new byte[]{}, 177), clkUrls));
        EventReporter.report(eventBuilder);
    }

    public static void reportEvent(long posId, int eventType, String clkUrls,
                                   ActionContext context) {
        EventBuilder eventBuilder = new EventBuilder(2020002).setTimestamp(posId)
                .setType(eventType);
        eventBuilder.setActionContext(context);
        // Only the click URLs are attached here, without the SDK version.
        eventBuilder.setParams(
                new ReportParams().put(Base64DecryptUtils.decrypt(new byte[]{}, 201), clkUrls));
        EventReporter.report(eventBuilder);
    }
}
