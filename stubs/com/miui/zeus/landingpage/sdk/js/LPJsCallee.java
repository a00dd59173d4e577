// Stand-in for the landing-page SDK's JavaScript callee (not served by any registry): the page's calls land here and do nothing.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.WebView;

public class LPJsCallee {
    public LPJsCallee(Context context, WebView webView) {
    }

    // the page asks to download the app of that package
    public void downloadStart(String packageName) {
    }
}
