/*
 * Shows web content in a new dialog holding a BridgeWebView: open loads a URL and load renders an
 * HTML string. Both go through show, which builds the view and dialog and displays the dialog
 * before any content is loaded. Dismissing the dialog calls release on the view.
 */
package app.ads.control.control.ads;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import app.web.bridge.BridgeWebView;

/**
 * 在对话框里的 BridgeWebView 中打开链接或显示网页内容
 */
public class WebViewer {
    private static final WebViewer INSTANCE = new WebViewer();

    public static WebViewer getInstance() {
        return INSTANCE;
    }

    public BridgeWebView open(Context context, String url, String title, String extra) {
        // A null or empty url returns null and shows no dialog, so callers must be ready for null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        BridgeWebView webView = show(context, title);
        webView.loadUrl(url);
        return webView;
    }

    public BridgeWebView load(Context context, String content) {
        BridgeWebView webView = show(context, null);
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        return webView;
    }

    private BridgeWebView show(Context context, String title) {
        final BridgeWebView webView = new BridgeWebView(context);
        Dialog dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.setContentView(webView);
        dialog.setOnDismissListener(d -> webView.release());
        dialog.show();
        return webView;
    }
}
