// Stand-in for the game-center's OAID helper: hands on to the OAID reader of the tree (OaidManager).
package com.xiaomi.gamecenter.sdk.jar.oaid;

import android.content.Context;

import com.xiaomi.onetrack.util.oaid.OaidManager;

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
        return OaidManager.getInstance().getOaid(context);
    }
}
