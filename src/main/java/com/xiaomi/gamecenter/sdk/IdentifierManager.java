/*
 * Thin static front for the OaidUtil singleton: it reports whether the device identifier is
 * supported and reads the identifier for a given context.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.jar.oaid.OaidUtil;

/**
 * 设备标识（OAID）的读取：交给 OaidUtil。
 */
public final class IdentifierManager {
    private IdentifierManager() {
    }

    public static boolean isSupported() {
        return OaidUtil.getInstance().isSupported();
    }

    public static String getOaid(Context context) {
        return OaidUtil.getInstance().getOaid(context);
    }
}
