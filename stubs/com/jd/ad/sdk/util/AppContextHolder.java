// Stand-in for the outside ad SDK's context holder: it holds the application context that the app has set.
package com.jd.ad.sdk.util;

import android.content.Context;

import app.utils.AppState;

public class AppContextHolder {

    public static Context get() {
        return AppState.context;
    }
}
