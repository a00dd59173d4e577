/*
 * Forwards each call from an H5 template page's JavaScript to an AdListener. Each of the four
 * @JavascriptInterface methods calls the matching listener method and does nothing if the bridge
 * was built with a null listener. WebView runs these methods on its own bridge thread, not the
 * main thread, so the listener is called on that thread.
 */
package adkit.common.support.util.helper.template.controller;

import android.webkit.JavascriptInterface;

// The JavaScript bridge of an H5 template: each call of the page goes to the listener.
public class TemplateJsBridge {
    private final TemplateUIController.AdListener listener;

    public TemplateJsBridge(TemplateUIController.AdListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void close() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @JavascriptInterface
    public void click(String typeName) {
        if (listener != null) {
            listener.onClick(typeName);
        }
    }

    @JavascriptInterface
    public void privacy() {
        if (listener != null) {
            listener.onPrivacy();
        }
    }

    @JavascriptInterface
    public void permission() {
        if (listener != null) {
            listener.onPermission();
        }
    }
}
