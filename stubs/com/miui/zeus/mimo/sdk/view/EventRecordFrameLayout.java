// Stand-in for the ad vendor's touch-recording container view (not served by any registry).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import adsdk.core.internal.base.common.analytics.ViewEventInfo;

public class EventRecordFrameLayout extends FrameLayout {
    private final ViewEventInfo info = new ViewEventInfo();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            info.adIds = (int) event.getX();
            info.activityPosition = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            info.feedAds = (int) event.getX();
            info.adContainers = (int) event.getY();
            info.lastPosition = getWidth();
            info.loading = getHeight();
        }
        return super.dispatchTouchEvent(event);
    }

    // where the last touch went down and up, and the view's size
    public ViewEventInfo getViewEventInfo() {
        return info;
    }
}
