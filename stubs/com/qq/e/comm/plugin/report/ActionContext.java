// Stand-in for the ad-network core's report context (outside code): which position, ad type and package an event is about.
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdType;

import org.json.JSONObject;

public class ActionContext {
    public String posId;
    public AdType adType;
    public String packageName;
    public JSONObject adJson;

    public ActionContext setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public ActionContext setAdType(AdType adType) {
        this.adType = adType;
        return this;
    }

    public ActionContext setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public ActionContext setAdJson(JSONObject adJson) {
        this.adJson = adJson;
        return this;
    }
}
