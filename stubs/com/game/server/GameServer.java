// Stand-in for the game's own server (not in the tree, not rebuilt): receives each request in process, keeps it where
// a test or the start can read it, and answers from what it was sent (code 0, the action, the request's fields) and
// what it has published for the action (a newer version's fields, put there by a test or the start).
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

    /** What the server has published, by action: its fields join the answer's data. */
    public static final Map<String, JSONObject> published = new ConcurrentHashMap<>();

    public static JSONObject request(String action, JSONObject params) {
        JSONObject answer = new JSONObject();
        try {
            requests.add(new JSONObject().put("action", action).put("params", params));
            JSONObject data = new JSONObject(params.toString());
            JSONObject offer = published.get(action);
            if (offer != null) {
                for (java.util.Iterator<String> keys = offer.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, offer.get(key));
                }
            }
            answer.put("code", 0).put("action", action).put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }
}
