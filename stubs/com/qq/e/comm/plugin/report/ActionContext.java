// Stand-in for the ad-network core's report context (outside code): which position, ad type and package an event is about
// (nothing reads them back, so it keeps none).
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdData;

import org.json.JSONObject;

public class ActionContext {
    public static ActionContext from(AdData adData) {
        return new ActionContext();
    }

    public ActionContext setPosId(String posId) {
        return this;
    }

    public ActionContext setAdType(AdType adType) {
        return this;
    }

    public ActionContext setPackageName(String packageName) {
        return this;
    }

    public ActionContext setAdJson(JSONObject adJson) {
        return this;
    }
}
