// Stand-in for the anti-addiction SDK's session manager: counts logins.
package com.xiaomi.gamecenter.sdk.anti;

public final class AntiCheatManager {
    private static final AntiCheatManager instance = new AntiCheatManager();
    public volatile int logins;

    public static AntiCheatManager getInstance() {
        return instance;
    }

    public void onLoginSuccess() {
        logins++;
    }
}
