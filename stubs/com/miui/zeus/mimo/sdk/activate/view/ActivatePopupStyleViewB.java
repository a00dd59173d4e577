// Stand-in for the ad vendor's "open the downloaded app" popup view, style B (not served by any registry): the same view as style A.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;

public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {

    public ActivatePopupStyleViewB(Context context) {
        super(context);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
    }
}
