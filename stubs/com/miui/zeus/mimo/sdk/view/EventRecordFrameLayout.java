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
            info.downX = (int) event.getX();
            info.downY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            info.upX = (int) event.getX();
            info.upY = (int) event.getY();
            info.width = getWidth();
            info.height = getHeight();
        }
        return super.dispatchTouchEvent(event);
    }

    // where the last touch went down and up, and the view's size
    public ViewEventInfo getViewEventInfo() {
        return info;
    }
}
