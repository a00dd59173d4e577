package app.core.sdk.base.slot.check;

import android.webkit.WebView;

/**
 * Checks a template ad's slot before it is marked ready.
 */
public interface AdSlotChecker {
    boolean isValid(String layoutKey, String placement, boolean showing, boolean a, boolean b);

    void attachWebView(WebView webView, int id, String layoutKey, String placement);
}
