/*
 * Selects a rewarded video layout from the ad's template string.
 */
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

// The reward video templates; template 6 shows the app's icon.
public enum RewardTemplateType {
    TEMPLATE_DEFAULT,
    TEMPLATE_6,
    TEMPLATE_6_HORIZONTAL;

    /**
     * Unlike the interstitial lookup, an unmatched or null string falls back to TEMPLATE_DEFAULT
     * instead of null; info itself must not be null.
     */
    public static RewardTemplateType typeOf(BaseAdInfo info) {
        for (RewardTemplateType type : values()) {
            if (type.name().equals(info.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }

    /**
     * True for both TEMPLATE_6 variants, false only for TEMPLATE_DEFAULT.
     */
    public boolean isNeedDownloadAppIconResource() {
        return this != TEMPLATE_DEFAULT;
    }
}
