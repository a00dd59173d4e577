/*
 * Chooses which splash layout to inflate from an activity's orientation. typeOf picks a constant,
 * and each constant resolves its own layout resource name through AdContainerManager in
 * getLayoutId.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;

import mimosdk.core.core.core.core.utils.AdContainerManager;
import mimosdk.core.core.core.core.utils.OrientationUtils;

public enum SplashAdTemplateType {
    TEMPLATE {
        public int getAppElementsTextColor() {
            return Color.parseColor("");
        }

        @Override
        public int getLayoutId() {
            return AdContainerManager.getLayoutId(
                    "mimo_splash_view_ad_template");
        }
    },
    TEMPLATE_HORIZONTAL {
        @Override
        public int getLayoutId() {
            return AdContainerManager.getLayoutId(
                    "mimo_splash_view_ad_template_horizontal");
        }
    };

    public abstract int getLayoutId();

    public static SplashAdTemplateType typeOf(Activity activity) {
        // A null activity or a forced horizontal mode gives the horizontal layout without reading
        // the configuration, which also keeps a null activity from being dereferenced.
        if (activity == null || OrientationUtils.isHorizontalForced(activity)) {
            return TEMPLATE_HORIZONTAL;
        }
        // Only landscape maps to the horizontal layout; portrait and undefined orientations get
        // TEMPLATE.
        return activity.getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE ? TEMPLATE : TEMPLATE_HORIZONTAL;
    }
}
