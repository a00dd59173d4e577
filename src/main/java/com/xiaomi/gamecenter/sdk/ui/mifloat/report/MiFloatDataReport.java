/*
 * Static helpers that record a page view through the shared DataCollectFactory, tagged "float" for
 * the ball and "floatMenu" for the menu; no instances are made.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

/**
 * 浮窗与菜单的曝光打点。
 */
public final class MiFloatDataReport {
    private MiFloatDataReport() {
    }

    public static void reportShow() {
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName("float").build());
    }

    public static void reportMenuShow() {
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName("floatMenu").build());
    }
}
