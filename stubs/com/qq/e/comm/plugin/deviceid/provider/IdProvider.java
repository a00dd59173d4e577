// Stand-in for the ad-network core's device-id provider (outside code): reads the id when loaded and keeps it.
package com.qq.e.comm.plugin.deviceid.provider;

import android.content.Context;

import com.qq.e.comm.plugin.device.DeviceIdType;

public class IdProvider {
    private final DeviceIdType type;
    public volatile String loaded;

    public IdProvider(DeviceIdType type) {
        this.type = type;
    }

    public String getValue(Context context) {
        return type.getValue(context);
    }

    public void load(Context context, boolean force) {
        loaded = getValue(context);
    }
}
