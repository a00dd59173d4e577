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

    public void report(AdEvent event, T info, TouchInfo touch) {
        adsdk.core.internal.base.common.analytics.ViewEventInfo params = null;
        if (touch != null) {
            params = new adsdk.core.internal.base.common.analytics.ViewEventInfo();
            params.adIds = touch.downX;
            params.activityPosition = touch.downY;
            params.feedAds = touch.upX;
            params.adContainers = touch.upY;
            params.lastPosition = touch.width;
            params.loading = touch.height;
            params.showPopupInternal = touch.screenX;
            params.dialog = touch.screenY;
        }
        reportEvent(event, info, params);
    }
}
