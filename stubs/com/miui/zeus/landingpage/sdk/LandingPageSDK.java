// Stand-in for the ad vendor's landing-page SDK (not served by any registry): keeps its init state only.
package com.miui.zeus.landingpage.sdk;

import android.content.Context;

public final class LandingPageSDK {
    public static Context context;
    public static boolean debugOn;

    public static void init(Context context) {
        LandingPageSDK.context = context.getApplicationContext();
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
