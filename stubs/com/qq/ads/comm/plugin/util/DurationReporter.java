// Stand-in for the ad-network core's duration statistics (outside code): its event ids are the core's, so it only logs.
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.report.ActionContext;

public class DurationReporter {
    public static void reportDuration(ActionContext context, long duration) {
        LogUtil.debug("duration", duration);
    }

    public static void reportDurationPair(ActionContext context, long start, long end) {
        LogUtil.debug("duration", start, end);
    }

    public static void reportDurationEnd(ActionContext context, long duration) {
        LogUtil.debug("duration end", duration);
    }

    public static void reportDurationFirst(ActionContext context, long duration) {
        LogUtil.debug("duration first", duration);
    }

    public static void reportDurationSecond(ActionContext context, long duration) {
        LogUtil.debug("duration second", duration);
    }
}
