// Stand-in for the anti-addiction SDK's state hook.
package com.xiaomi.gamecenter.sdk.anti;

public interface AppAntiStateChangeListener {
    interface AntiStateCallback {
        boolean checkAntiState();
    }
}
