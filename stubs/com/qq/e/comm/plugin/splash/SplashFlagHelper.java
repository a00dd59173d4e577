// Stand-in for the ad-network core's splash flag (outside code): set for splash requests.
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdConfig;
import com.qq.e.comm.plugin.ad.AdType;

public class SplashFlagHelper {
    public static boolean isSupported(AdConfig config) {
        return config != null && config.getAdType() == AdType.SPLASH.getValue();
    }
}
