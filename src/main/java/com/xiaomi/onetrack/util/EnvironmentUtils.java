/*
 * Returns true only on the main looper's thread; any other thread, even one without a looper, gets
 * false.
 */
package com.xiaomi.onetrack.util;

import android.os.Looper;

/**
 * 设备标识不在主线程读取
 */
public class EnvironmentUtils {
    public static boolean isRestricted() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
