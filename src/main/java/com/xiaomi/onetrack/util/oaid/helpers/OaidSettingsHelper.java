/*
 * Reads an OAID stored as a string in global system settings. It returns an empty string when the
 * entry is absent or the read throws.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.provider.Settings;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 从系统设置读取厂商写入的 OAID
 */
public class OaidSettingsHelper {
    public String getOaid(Context context) {
        try {
            String value = Settings.Global.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 5));
            return value != null ? value : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
