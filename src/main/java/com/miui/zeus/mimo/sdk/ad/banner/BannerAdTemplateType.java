/*
 * Maps an ad's template string to a banner layout resource and to the text color and shadow used
 * for the app details drawn on it.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.yh.kxxfk.mi.R;

// The banner templates: 1 a picture, 2 a flipper of pictures with a button.
public enum BannerAdTemplateType {
    TEMPLATE_1(R.layout.mimo_banner_view_ad_template_1),
    TEMPLATE_2(R.layout.mimo_banner_view_ad_template_2);

    private final int layoutId;

    BannerAdTemplateType(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Only an exact TEMPLATE_2 name selects TEMPLATE_2; a null info, a null template string or any
     * other value yields TEMPLATE_1.
     */
    public static BannerAdTemplateType typeOf(BaseAdInfo info) {
        return info != null && TEMPLATE_2.name().equals(info.getTemplateType()) ? TEMPLATE_2 : TEMPLATE_1;
    }

    /**
     * The withAppElements argument does not change the result: each constant has exactly one
     * layout.
     */
    public int getLayoutId(boolean withAppElements) {
        return layoutId;
    }

    /**
     * White on template 2, dark gray otherwise; template 2 is also the only one given a shadow
     * layer.
     */
    public int getFiveElementsTextColor() {
        return this == TEMPLATE_2 ? Color.WHITE : Color.DKGRAY;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return this == TEMPLATE_2;
    }
}
