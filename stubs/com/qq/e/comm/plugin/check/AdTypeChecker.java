// Stand-in for the ad-network core's ad-kind check (outside code): answers from the ad's type.
package com.qq.e.comm.plugin.check;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdData;

public class AdTypeChecker {
    public static boolean isFullscreenAd(AdData adData) {
        int type = adData.getAdType();
        return type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue() || type == AdType.INTERSTITIAL3_FULL.getValue();
    }

    public static boolean isInterstitialAd(AdData adData) {
        int type = adData.getAdType();
        return type == AdType.UNIFIED_INTERSTITIAL.getValue() || type == AdType.INTERSTITIAL3.getValue();
    }
}
