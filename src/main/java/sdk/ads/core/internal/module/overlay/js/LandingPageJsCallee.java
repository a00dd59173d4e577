/*
 * Landing-page JavaScript callee that, besides the base download-start handling, sends the stored
 * ad, stamped with the current time as its download start, to every AdEventDispatcher listener.
 */
package sdk.ads.core.internal.module.overlay.js;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import sdk.ads.core.internal.module.event.AdEventDispatcher;

public class LandingPageJsCallee extends LPJsCallee {

    public BaseAdInfo adInfo;

    public LandingPageJsCallee(Context context, WebView webView, BaseAdInfo adInfo) {
        super(context, webView);
        this.adInfo = adInfo;
    }

    @Override
    public void downloadStart(String packageName) {
        super.downloadStart(packageName);
        BaseAdInfo cloneAdInfo = cloneInfo(this.adInfo);
        if (cloneAdInfo != null) {
            cloneAdInfo.setDownloadStartTime(System.currentTimeMillis());
        }
        // With no stored ad, the null from cloneInfo is still passed on, and the dispatcher drops
        // it.
        AdEventDispatcher.getDispatcher().dispatch(cloneAdInfo);
    }

    public final BaseAdInfo cloneInfo(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.cloneByJson();
    }
}
