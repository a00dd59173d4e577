package DeviceIdProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** One call of a request over HttpURLConnection; {@link #cancel()} disconnects it. */
public class AdCache {
    private final AdExecutors client;
    private final Request request;
    private volatile HttpURLConnection connection;
    private volatile boolean canceled;

    AdCache(AdExecutors client, Request request) {
        this.client = client;
        this.request = request;
    }

    public void enqueue(FeedAdManager callback) {
        client.executor.execute(() -> {
            DeviceStatus response;
            try {
                response = execute();
            } catch (IOException | RuntimeException e) {
                callback.onFailure(this, e instanceof IOException ? (IOException) e : new IOException(e));
                return;
            }
            callback.onResponse(this, response);
        });
    }

    DeviceStatus execute() throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        connection = conn;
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
        InputStream stream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        String message = conn.getResponseMessage();
        return new DeviceStatus(code, message == null ? "" : message,
                new AdLogger(stream, conn.getContentLengthLong()));
    }

    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
