// Stand-in for the ad vendor's landing-page SDK (not served by any registry): keeps nothing of its init.
package com.miui.zeus.landingpage.sdk;

import android.content.Context;

public final class LandingPageSDK {
    public static void init(Context context) {
    }

    public static void setDebugOn(boolean on) {
    }
}
