// Stand-in for the ad-network core's resource statistics (outside code): hands each stage to the event pipeline.
package com.qq.e.comm.plugin.resource;

import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;

public class ResourceStat {
    public static void report(int stage, int slotType, AdInfo adInfo) {
        EventReporter.report(0, null, stage, new ReportParams().put("slotType", slotType));
    }
}
