/*
 * Each network type owns one bit, so an allowed-network mask combines types with OR and each
 * isXAllowed test checks a single bit.
 */
package com.miui.zeus.mimo.sdk.utils.network;

// Network types an ad may load on, as bit flags.
public enum AdNetType {
    NETWORK_WIFI(1),
    NETWORK_2G(2),
    NETWORK_3G(4),
    NETWORK_4G(8);

    private final int value;

    AdNetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Example: mask 9 (1 | 8) allows Wi-Fi and 4G, so isWifiAllowed and is4GAllowed return true
     * while the 2G and 3G checks return false.
     */
    public static boolean isWifiAllowed(int type) {
        return (type & NETWORK_WIFI.value) != 0;
    }

    public static boolean is2GAllowed(int type) {
        return (type & NETWORK_2G.value) != 0;
    }

    public static boolean is3GAllowed(int type) {
        return (type & NETWORK_3G.value) != 0;
    }

    public static boolean is4GAllowed(int type) {
        return (type & NETWORK_4G.value) != 0;
    }
}
