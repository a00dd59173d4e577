// Stand-in for the ad-network core's report parameter builder (outside code): a position config as JSON; hands the
// event with its parameters and position to the event pipeline.
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.pos.PosConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportParamBuilder {
    public static JSONObject build(PosConfig posConfig) {
        JSONObject json = new JSONObject();
        if (posConfig != null) {
            try {
                json.put("posId", posConfig.getPosId());
                json.put("adType", posConfig.getAdType() != null ? posConfig.getAdType().getValue() : 0);
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    public static void report(int eventId, JSONObject params, PosConfig posConfig, String traceId) {
        EventReporter.report(new EventBuilder(eventId).setParams(new ReportParams().put("params", params)
                .put("pos", build(posConfig)).put("traceId", traceId)));
    }
}
