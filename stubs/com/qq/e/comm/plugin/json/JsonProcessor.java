// Stand-in for the ad-network core's JSON decoder (outside code): the stand-in applies no encoding, so decode hands back its input.
package com.qq.e.comm.plugin.json;

import org.json.JSONObject;

public class JsonProcessor {
    private static final JsonProcessor INSTANCE = new JsonProcessor();

    public static JsonProcessor getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public JSONObject decode(JSONObject json) {
        return json;
    }
}
