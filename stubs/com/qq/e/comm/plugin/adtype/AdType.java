// Stand-in for the ad-network core's ad types (outside code, under the package name adtype): the kinds the plugin names, numbered in order.
package com.qq.e.comm.plugin.adtype;

public enum AdType {
    SPLASH(1), NATIVEEXPRESSAD(2), NATIVEUNIFIEDAD(3), EXPRESS2(4), UNIFIED_BANNER(5), Banner2(6),
    UNIFIED_INTERSTITIAL(7), INTERSTITIAL3(8), UNIFIED_INTERSTITIAL_FULLSCREEN(9), INTERSTITIAL3_FULL(10),
    REWARDVIDEOAD(11), REWARDVIDEOAD2(12);

    public final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
