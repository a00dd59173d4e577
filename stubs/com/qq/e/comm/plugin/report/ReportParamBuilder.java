// Stand-in for the ad-network core's report parameter builder under the package name report (outside code):
// hands the event with its parameters and position to the event pipeline.
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.pos.PosConfig;

import org.json.JSONObject;

public class ReportParamBuilder extends com.qq.e.comm.plugin.stat.ReportParamBuilder {
    public static void report(int eventId, JSONObject params, PosConfig posConfig, String traceId) {
        EventReporter.report(new EventBuilder(eventId).setParams(new ReportParams().put("params", params)
                .put("pos", build(posConfig)).put("traceId", traceId)));
    }
}
