// Stand-in for the ad-network core's settings (outside code): answers from the JSONObject given to init, else the default.
package com.qq.e.comm.plugin.core.config;

import org.json.JSONObject;

public class SdkConfig {
    protected final JSONObject json;
    private final AdInfo adInfo = new AdInfo();

    public SdkConfig(JSONObject json) {
        this.json = json;
    }

    // A per-position value is read from the object named by the position id, then from the top level.
    private JSONObject scope(String key, String posId) {
        JSONObject pos = posId != null ? json.optJSONObject(posId) : null;
        return pos != null && pos.has(key) ? pos : json;
    }

    public int getInt(String key, int def) {
        return json.optInt(key, def);
    }

    public int getInt(String key, String posId, int def) {
        return scope(key, posId).optInt(key, def);
    }

    public int getInteger(String key, int def) {
        return getInt(key, def);
    }

    public int getInteger(String key, String posId, int def) {
        return getInt(key, posId, def);
    }

    public int getIntForPosId(String key, String posId, int def) {
        return getInt(key, posId, def);
    }

    public int getPlacementInt(String key, String posId, int def) {
        return getInt(key, posId, def);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        return json.has(key) ? json.optString(key) : def;
    }

    public String getString(String key, String posId, String def) {
        JSONObject scope = scope(key, posId);
        return scope.has(key) ? scope.optString(key) : def;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public class AdInfo {
        public int getSdkVersion() {
            return json.optInt("sdkVersion", 0);
        }
    }
}
