// Stand-in for the ad-network core's ad-activity holder (outside code): no ad activity is held, so from() answers null.
package com.qq.e.comm.plugin.window;

import android.content.Context;

public class ActivityHolder {
    public static ActivityHolder from(Context context) {
        return null;
    }

    public WindowController getWindowController() {
        return null;
    }
}
