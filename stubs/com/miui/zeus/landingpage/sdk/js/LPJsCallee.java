// Stand-in for the landing-page SDK's JavaScript callee (not served by any registry): keeps the page it serves.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.WebView;

public class LPJsCallee {
    public final Context context;
    public final WebView webView;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    // the page asks to download the app of that package
    public void downloadStart(String packageName) {
    }
}
