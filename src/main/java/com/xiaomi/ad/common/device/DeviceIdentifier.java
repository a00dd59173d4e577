package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.StringHelper;

public class DeviceIdentifier extends DeviceIdSource {

    public DeviceIdentifier() {
    }

    public static boolean isSupported() {
        byte[] readAllBytes = new byte[]{};

        return !TextUtils.isEmpty(StringHelper.normalize(HexDecryptUtils.decrypt(readAllBytes, 157)))
                && !TextUtils.isEmpty(StringHelper.normalize(Base64DecryptUtils.decrypt(readAllBytes, 27)));
    }

    @Override
    public String getDeviceId(Context context) {
        return ReflectiveIdReader.readDeviceId(context);
    }
}
