// Stand-in for the app-store SDK's global context holder (not served by any registry).
package com.market.sdk.utils;

import android.content.Context;

public final class AppGlobal {
    private static Context context;

    public static void setContext(Context context) {
        AppGlobal.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
