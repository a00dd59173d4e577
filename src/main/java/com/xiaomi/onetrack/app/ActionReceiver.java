/*
 * Listens for broadcasts and, when the intent's action equals either of two fixed action strings,
 * logs one of two labels chosen from that action. Any other action is ignored.
 */
package com.xiaomi.onetrack.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

/**
 * 广播接收器，收到已注册的两种 action 时输出对应日志
 */
public final class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 62))
                || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 22))) {
            // The label comes from a separate comparison, so a matched action that fails this test
            // gets the second label.
            String whichAction = action.equals(HexDecryptUtils.decrypt(new byte[]{}, 50)) ?
                    HexDecryptUtils.decrypt(new byte[]{}, 89) :
                    HexDecryptUtils.decrypt(new byte[]{}, 46);
            Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 139), whichAction);
        }

    }
}
