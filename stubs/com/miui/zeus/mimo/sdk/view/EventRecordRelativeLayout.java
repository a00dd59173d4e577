// Stand-in for the ad vendor's touch-recording RelativeLayout (not served by any registry).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import adsdk.core.internal.base.common.analytics.ViewEventInfo;

public class EventRecordRelativeLayout extends RelativeLayout {
    private final ViewEventInfo info = new ViewEventInfo();

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public ViewEventInfo getViewEventInfo() {
        return info;
    }
}
