/*
 * Renders an HTML ad template string inside a WebView it creates and owns, and links page script
 * to the app through a JavaScript bridge. The constructor builds the WebView.
 * setTemplateUIControllerAdListener should be called before loadTemplate, because each load builds
 * a new bridge from the listener set at that moment. Detaching from the window destroys the
 * WebView and sets it to null, so loadTemplate afterwards would throw NullPointerException.
 */
package ad.template.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import adkit.common.support.util.helper.template.controller.TemplateUIController;
import adkit.common.support.util.helper.template.controller.TemplateJsBridge;

public class WebTemplateView extends EventRecordFrameLayout {
    public WebView webView;
    /**
     * With a WebViewClient set, links clicked in the page load inside this WebView instead of
     * being handed to another app.
     */
    public WebViewClient webViewClient = new WebViewClient() {
    };

    public TemplateUIController.AdListener adListener;

    public WebTemplateView(Context context) {
        super(context);
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView(Context context) {
        // The application context keeps the WebView from holding the context passed to the
        // constructor.
        webView = new WebView(context.getApplicationContext());
        webView.setWebViewClient(webViewClient);
        // Script is needed for the template and the bridge, while password saving and file access
        // are turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        // A transparent background lets the parent show through areas the template leaves
        // unpainted.
        webView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(webView, layoutParams);
    }

    public void loadTemplate(String template) {
        // A null or empty template returns early, and whatever was loaded before stays on screen.
        if(TextUtils.isEmpty(template)) {
            return;
        }
        String firstInterfaceName = Base64DecryptUtils.decrypt(new byte[]{}, 0xf7);
        webView.removeJavascriptInterface(firstInterfaceName);
        String secondInterfaceName = HexDecryptUtils.decrypt(new byte[]{}, 0x1d);
        webView.removeJavascriptInterface(secondInterfaceName);
        String thirdInterfaceName = Base64DecryptUtils.decrypt(new byte[]{}, 0x7d);
        webView.removeJavascriptInterface(thirdInterfaceName);
        // A new bridge is made on each load, so a later listener change reaches only later loads.
        TemplateJsBridge adApiHolder = new TemplateJsBridge(adListener);
        String javaScriptInterfaceName = HexDecryptUtils.decrypt(new byte[]{}, 0xd2);
        webView.addJavascriptInterface(adApiHolder, javaScriptInterfaceName);
        String mimeType = Base64DecryptUtils.decrypt(new byte[]{}, 0x89);
        String encoding = HexDecryptUtils.decrypt(new byte[]{}, 0xc3);
        // With a null base URL, the template string itself is the page, using the MIME type and
        // encoding resolved above.
        webView.loadDataWithBaseURL(null, template, mimeType, encoding, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is taken out of this layout before it is destroyed.
        removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            // Setting the field to null makes a second detach skip this cleanup.
            webView = null;
        }
    }

    public void setTemplateUIControllerAdListener(TemplateUIController.AdListener adListener) {
        this.adListener = adListener;
    }
}
