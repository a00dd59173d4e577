/*
 * Extends AdTracker with report, which copies a TouchInfo into a ViewEventInfo and passes it to
 * the inherited reportEvent together with the event and ad.
 */
package ad.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adkit.runtime.impl.core.base.event.TouchInfo;
import adsdk.core.internal.base.common.analytics.AdTracker;

// The ad event tracker, taking the touch info of the view that was clicked.
public class AdReporter<T extends BaseAdInfo> extends AdTracker<T> {

    public AdReporter(Context context, String name) {
        super(context, name);
    }

    /**
     * A null touch passes null view info, as BannerPresenter.onClose does for close events.
     * Otherwise all eight position and size fields are copied one by one.
     */
    public void report(AdEvent event, T info, TouchInfo touch) {
        adsdk.core.internal.base.common.analytics.ViewEventInfo params = null;
        if (touch != null) {
            params = new adsdk.core.internal.base.common.analytics.ViewEventInfo();
            params.downX = touch.downX;
            params.downY = touch.downY;
            params.upX = touch.upX;
            params.upY = touch.upY;
            params.width = touch.width;
            params.height = touch.height;
            params.screenX = touch.screenX;
            params.screenY = touch.screenY;
        }
        reportEvent(event, info, params);
    }
}
