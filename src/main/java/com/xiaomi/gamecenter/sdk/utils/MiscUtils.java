/*
 * Joins manufacturer, model and Android release with "|" into one device string.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/**
 * 设备描述：厂商、型号与系统版本。
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }
}
