// Stand-in for the ad vendor's app-details row (name, developer, version, privacy, permissions; not served by any registry).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends TextView {
    public g listener;
    public String privacyUrl;
    public String permissionUrl;

    public interface g {
        // privacy link clicked
        void a(android.view.View view, String url);

        // permissions link clicked
        void b(android.view.View view, String url);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(String appName, String developer, String version, String privacy, String permission, boolean showAll, boolean shadow) {
        privacyUrl = privacy;
        permissionUrl = permission;
        setText(appName + " " + developer + " " + version);
        if (shadow) {
            setShadowLayer(2f, 0f, 1f, 0x80000000);
        }
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }
}
