// Stand-in for the ad network's public settings (outside code): the host sets the privacy agreement after consent.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static volatile boolean agreePrivacyStrategy;
    private static final Map<String, String> extraUserData = new HashMap<>();

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public static Map<String, String> getExtraUserData() {
        return extraUserData;
    }
}
