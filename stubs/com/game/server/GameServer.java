// Stand-in for the game's own server (not in the tree, not rebuilt): receives each request in process and keeps it
// where a test or the start can read it. It answers only what has been published for the action (by a test or the
// start): code 0 with those fields. For any other action there is no server here, and it answers -1.
package com.game.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
    /** Every request received: {"action": ..., "params": {...}}. */
    public static final List<JSONObject> requests = new CopyOnWriteArrayList<>();

    /** What the server has published, by action: the data of its answer. */
    public static final Map<String, JSONObject> published = new ConcurrentHashMap<>();

    public static JSONObject request(String action, JSONObject params) {
        JSONObject answer = new JSONObject();
        try {
            requests.add(new JSONObject().put("action", action).put("params", params));
            JSONObject offer = published.get(action);
            answer.put("code", offer == null ? -1 : 0).put("action", action).put("data", offer == null ? "" : offer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }
}
