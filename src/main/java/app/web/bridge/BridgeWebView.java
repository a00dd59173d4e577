/*
 * A WebView that stores its host context, paints a white background and applies JavaScript,
 * storage and media settings plus a WebViewClient when it is built. The client logs top-level load
 * errors through AdLogger and, for each URL, either loads it in place or passes it to another app
 * by an Intent. addJsInterface keeps one JsCallee, and release() shuts down the callee, then the
 * view, then drops the context.
 */
package app.web.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.core.feed.ui.internal.js.callee.JsCallee;
import adsdk.core.feed.ui.internal.util.JsInterfaceNameChecker;
import app.ad.mimo.sdk.track.report.AdLogger;

public class BridgeWebView extends WebView {

    /**
     * Host context used to start activities for outside URLs; set in initialize and nulled by
     * release.
     */
    public Context context;
    /**
     * Last callee passed to addJsInterface, kept even when it was not registered, so release can
     * notify it.
     */
    public JsCallee jsCallee;

    public BridgeWebView(Context context) {
        super(context);
        initialize(context);
    }


    public final void initSettings() {

        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setDomStorageEnabled(true);
        // Lets page audio and video start without a tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setDefaultTextEncodingName(Base64DecryptUtils.decrypt(new byte[] {}, 127));
        getSettings().setBlockNetworkImage(false);
        getSettings().setAllowContentAccess(false);
        // File URLs may load, while content URLs stay blocked by the line above.
        getSettings().setAllowFileAccess(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webview, String url) {


                super.onPageFinished(webview, url);


            }

            @Override
            public void onReceivedError(WebView webview, int errorcode, String description, String url) {


                super.onReceivedError(webview, errorcode, description, url);
                // Despite its name, this is true only below Android M; from M on the request-based
                // overload does the logging, so each error is logged by one path.
                boolean targetAbove22 = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
                if (targetAbove22) {

                    String errorMsg = String.format(HexDecryptUtils.decrypt(new byte[] {}, 165), new Object[]{
                            url, errorcode
                    });
                    AdLogger.logError(HexDecryptUtils.decrypt(new byte[] {}, 198), errorMsg);
                }


            }

            @Override
            public void onReceivedError(WebView webview, WebResourceRequest webresourcerequest, WebResourceError error) {


                super.onReceivedError(webview, webresourcerequest, error);


                boolean targetAbove22 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                // Failures of subresources such as images or scripts are skipped; only the
                // top-level document is logged.
                if (targetAbove22 && webresourcerequest.isForMainFrame()) {
                    String errorMsg = String.format(Base64DecryptUtils.decrypt(new byte[] {}, 120), new Object[]{
                            webresourcerequest.getUrl().toString(), error.getErrorCode()
                    });
                    AdLogger.logError(HexDecryptUtils.decrypt(new byte[] {}, 189), errorMsg);
                }


            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {


                Object[] logArgs = new Object[]{};
                AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[] {}, 148), logArgs);

                // URLs matching neither prefix are handed to the system via an intent
                if (!url.startsWith(HexDecryptUtils.decrypt(new byte[] {}, 67))
                        && !url.startsWith(Base64DecryptUtils.decrypt(new byte[] {}, 211))) {

                    // Used as the Intent action for the outside URL.
                    String action = HexDecryptUtils.decrypt(new byte[] {}, 15);

                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(action, uri);
                        // Needed because the stored context need not be an Activity, and starting
                        // an activity from a non-Activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // After release() the context is null, so this throws and the catch below
                        // logs it.
                        getHostContext(BridgeWebView.this).startActivity(intent);

                    } catch (Exception exception) {
                        AdLogger.logException(Base64DecryptUtils.decrypt(new byte[] {}, 28),
                                HexDecryptUtils.decrypt(new byte[] {}, 206), exception);
                    }

                    // The URL counts as handled even when no activity could take it, so the
                    // WebView never loads it.
                    return true;
                }

                // Matching URLs stay inside this WebView.
                return false;
            }
        });


    }

    /**
     * Static accessor the anonymous client uses to reach the context field.
     */
    public static Context getHostContext(BridgeWebView bw) {

        return bw.context;
    }


    /**
     * Runs from the constructor, so settings and the client are applied once per view.
     */
    public final void initialize(Context context) {
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 134),
                Base64DecryptUtils.decrypt(new byte[] {}, 140));
        this.context = context;
        setBackground(new ColorDrawable(Color.WHITE));
        initSettings();


    }

    public void addJsInterface(String interfaceName, JsCallee jsCallee) {
        this.jsCallee = jsCallee;
        // interfaceName only decides whether registration happens; the name the page sees is the
        // decrypt result below.
        if (null != jsCallee && JsInterfaceNameChecker.isValidInterfaceName(interfaceName)) {
            addJavascriptInterface(jsCallee, HexDecryptUtils.decrypt(new byte[] {}, 242));
        }

    }

    /**
     * Notifies the callee before the WebView is destroyed, then clears the context so the view no
     * longer holds it.
     */
    public void release() {
        if (null != jsCallee) {
            jsCallee.onDestroy();
        }
        destroy();
        context = null;
    }


}
