/*
 * Names the interstitial layouts that an ad's template string can select.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

// The interstitial templates; the CD ones count down.
public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT,
    TEMPLATE_DEFAULT_CD,
    TEMPLATE_DEFAULT_CD_HORIZONTAL,
    TEMPLATE_CD,
    TEMPLATE_CD_HORIZONTAL;

    /**
     * Compares the constant names exactly against the ad's template string; an unknown or null
     * string returns null, so callers get null rather than a default, and a null info throws.
     */
    public static InterstitialTemplateType typeOf(BaseAdInfo info) {
        for (InterstitialTemplateType type : values()) {
            if (type.name().equals(info.getTemplateType())) {
                return type;
            }
        }
        return null;
    }
}
