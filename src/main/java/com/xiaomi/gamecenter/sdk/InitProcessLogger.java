/*
 * Listens for the end of initialization and only writes a debug log line when it finishes. Splash
 * end does nothing, and the denied permission list and result code are not examined.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

/**
 * 默认的初始化监听器，初始化结束时输出日志。
 */
public class InitProcessLogger implements OnInitProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiOauthProvider oauthProvider;


    public InitProcessLogger(MiOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public void onMiSplashEnd() {
    }

    /**
     * Returns early if PatchProxy takes over; otherwise it logs a fixed decoded tag and message
     * whatever the code or list contains.
     */
    @Override
    public void finishInitProcess(List<String> denyPermissionList, int code) {
        if (PatchProxy.proxy(new Object[]{denyPermissionList, new Integer(code)}, this, changeQuickRedirect, false, 240, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(
                new byte[]{}, 20
        ));
    }

}
