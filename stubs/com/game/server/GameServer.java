// Stand-in for the game's own server (not in the tree, not rebuilt): receives each request in process, keeps it where
// a test or the start can read it, and answers from what it was sent (code 0, the action, the request's fields).
package com.game.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
    /** Every request received: {"action": ..., "params": {...}}. */
    public static final List<JSONObject> requests = new CopyOnWriteArrayList<>();

    public static JSONObject request(String action, JSONObject params) {
        JSONObject answer = new JSONObject();
        try {
            requests.add(new JSONObject().put("action", action).put("params", params));
            answer.put("code", 0).put("action", action).put("data", params);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }
}
