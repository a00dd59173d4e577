// Stand-in for the ad-network core's report parameters (outside code): a JSON object of named values.
package com.qq.e.comm.plugin.report;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportParams {
    public final JSONObject values = new JSONObject();

    public ReportParams put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
