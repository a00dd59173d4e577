/*
 * Runs one GET request over HttpURLConnection, either directly through execute or on the client's
 * executor through enqueue, which passes the response or the failure to a callback. The volatile
 * canceled flag and the published connection let cancel, from any thread, stop a call before it
 * opens or disconnect one already in flight.
 */
package DeviceIdProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** One call of a request over HttpURLConnection; {@link #cancel()} disconnects it. */
public class HttpCall {
    private final HttpClient client;
    private final Request request;
    private volatile HttpURLConnection connection;
    private volatile boolean canceled;

    HttpCall(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public void enqueue(HttpCallback callback) {
        client.executor.execute(() -> {
            Response response;
            try {
                response = execute();
            } catch (IOException | RuntimeException e) {
                // Runtime errors are wrapped, so the callback only ever receives an IOException.
                callback.onFailure(this, e instanceof IOException ? (IOException) e : new IOException(e));
                return;
            }
            callback.onResponse(this, response);
        });
    }

    Response execute() throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        connection = conn;
        // Checked again after the connection is published, so a cancel that ran between the first
        // check and the assignment above still disconnects.
        if (canceled) {
            conn.disconnect();
            throw new IOException("Canceled");
        }
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            if (!header.getKey().isEmpty()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        int code = conn.getResponseCode();
        // Statuses of 400 and above read the error stream, which can be null when the server sends
        // no body.
        InputStream stream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        String message = conn.getResponseMessage();
        return new Response(code, message == null ? "" : message,
                new ResponseBody(stream, conn.getContentLengthLong()));
    }

    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
