/*
 * Each subclass supplies one way to read a device identifier from a context.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

/**
 * 一种设备标识的来源
 */
public abstract class DeviceIdSource {
    public abstract String getDeviceId(Context context);
}
