/*
 * Reads on/off switches from SDK config and sends an ad action report as an HTTP GET when allowed.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class ReportHelper {

    public static boolean isFeatureOff() {
        // Off when the config value is 0, which is also the default, so the feature stays off
        // until config turns it on.
        return SdkContext.getInstance().getSdkConfig()
                .getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 158), 0) == 0;
    }

    public static boolean isSecondaryFeatureOff() {
        return SdkContext.getInstance().getSdkConfig()
                .getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 225), 0) == 0;
    }

    public static boolean isThirdFeatureOff() {
        return SdkContext.getInstance().getSdkConfig()
                .getInteger(HexDecryptUtils.decrypt(new byte[]{}, 147), 0) == 0;
    }

    public static void reportAdAction(String url) {
        boolean enable = SdkContext.getInstance().getSdkConfig()
                .getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 26), 1) != 0;
        if (enable && !TextUtils.isEmpty(url)) {
            // a_2.a().b is called with the context and a configured string before a(url) produces
            // the value that is sent.
            com.tencent.ams.a.a.a.a_2.a().b(SdkContext.getInstance().getContext(),
                    SdkContext.getInstance().getSdkConfig()
                            .getString(HexDecryptUtils.decrypt(new byte[]{}, 109)));
            // Nothing is sent when the switch is 0 or the url is null or empty.
            HttpReporter.sendGetRequest(com.tencent.ams.a.a.a.a_2.a().a(url));
        }
    }

}
