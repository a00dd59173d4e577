// Stand-in for the reward request (see ServerStandIn): null when no server answers.
package com.xiaomi.gamecenter.sdk.protocol;

import android.app.Application;

public final class MessageFactory {
    private MessageFactory() {
    }

    public static String requestReward(Application app, String appId, String accountId, int versionCode, String versionName) {
        try {
            return ServerStandIn.call("reward", appId + " " + accountId + " " + versionCode + " " + versionName);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
