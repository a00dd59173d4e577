// Stand-in for the vendor SDK's advertising-id helper: no advertising-id service is here, so the id is "".
package com.miui.zeus.mimo.sdk.utils.clientinfo;

public final class AdvertisingIdHelper {
    private static final AdvertisingIdHelper INSTANCE = new AdvertisingIdHelper();

    public static AdvertisingIdHelper d() {
        return INSTANCE;
    }

    /** The advertising id. */
    public String c() {
        return "";
    }
}
