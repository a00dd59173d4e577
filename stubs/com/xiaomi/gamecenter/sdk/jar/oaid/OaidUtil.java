// Stand-in for the device identifier (OAID) service: this host has none, so no OAID is read.
package com.xiaomi.gamecenter.sdk.jar.oaid;

import android.content.Context;

public final class OaidUtil {
    private static final OaidUtil instance = new OaidUtil();

    private OaidUtil() {
    }

    public static OaidUtil getInstance() {
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    public String getOaid(Context context) {
        return "";
    }
}
