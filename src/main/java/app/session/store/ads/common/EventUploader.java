/*
 * Sends named analytics events to a server address held in a static setting. Callers take the
 * shared instance from getInstance and call sendEvent. The JSON body is built on the caller's
 * thread, and the HTTP POST then runs as a TaskDispatcher task, so sendEvent returns before any
 * network work. Failures only reach the log.
 */
package app.session.store.ads.common;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.sdk.common.core.task.TaskDispatcher;
import com.xiaomi.onetrack.util.Logger2;

// The event uploader: posts each event as JSON ({"event": name, "params": {...}}) to the configured address.
public class EventUploader {
    public static EventUploader instance;
    // Address of the event server; a setting that the start (or a test) fills in. Nothing is sent while it is empty.
    public static String serverUrl = "";
    public long startTime = System.currentTimeMillis();

    public static synchronized EventUploader getInstance() {
        if (instance == null) {
            instance = new EventUploader();
        }
        return instance;
    }

    public void sendEvent(final String event, HashMap<String, Object> params) {
        // Read once into a local so the background task posts to the address in force at call
        // time, even if serverUrl changes afterwards.
        final String address = serverUrl;
        if (address == null || address.isEmpty()) {
            Logger2.debug("EventUploader", "no event server set, dropped ", event);
            return;
        }
        final String body;
        try {
            // Any exception while building the body drops the event before a task is queued.
            body = new JSONObject().put("event", event).put("params", new JSONObject(params)).toString();
        } catch (Exception e) {
            Logger2.error("EventUploader", e);
            return;
        }
        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    // The response code is only logged; no status, including an error status,
                    // changes what happens next.
                    Logger2.debug("EventUploader", event, " -> ", connection.getResponseCode());
                } catch (Exception e) {
                    Logger2.error("EventUploader", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
