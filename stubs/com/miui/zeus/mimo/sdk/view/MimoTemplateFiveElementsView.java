// Stand-in for the ad vendor's app-details row (not served by any registry): shows name, developer
// and version; its privacy and permission links call nothing.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends TextView {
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
        setText(appName + " " + developer + " " + version);
        if (shadow) {
            setShadowLayer(2f, 0f, 1f, 0x80000000);
        }
    }

    public void setOnItemClickListener(g listener) {
    }
}
