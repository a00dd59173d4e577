// Stand-in for the ad-network core's device ids (outside code), one provider per id type: gives the Android id only
// after the privacy agreement, and no IMEI (an app cannot read it).
package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.provider.Settings;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.deviceid.provider.IdProvider;

public enum DeviceIdType {
    IMEI, ANDROIDID, ALLID;

    private final IdProvider provider = new IdProvider(this);

    public IdProvider getProvider() {
        return provider;
    }

    public String getValue(Context context) {
        if (this != ANDROIDID || context == null || !GlobalSetting.isAgreePrivacyStrategy()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
