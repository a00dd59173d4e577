// Stand-in for the ad-network core's device-id providers (outside code), one per id type.
package com.qq.e.comm.plugin.deviceid;

import com.qq.e.comm.plugin.deviceid.provider.IdProvider;

public enum DeviceIdType {
    IMEI, ANDROIDID, ALLID;

    private final IdProvider provider = new IdProvider(com.qq.e.comm.plugin.device.DeviceIdType.valueOf(name()));

    public IdProvider getProvider() {
        return provider;
    }
}
