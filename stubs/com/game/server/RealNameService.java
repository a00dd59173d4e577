// Stand-in for the real-name (identity) service: keeps each request and always answers "not verified" (code 1).
package com.game.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealNameService {
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public static JSONObject certify(String userName, String idCard) {
        requests.add(userName + "," + idCard);
        try {
            return new JSONObject().put("code", 1).put("data", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
