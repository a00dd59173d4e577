/*
 * Runs GET requests on one background thread and delivers each HttpResult to its callback through
 * AppState.mainHandler. Because the executor has a single thread, requests run one at a time in
 * the order they were queued.
 */
package app.ad.base.core.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ad.base.core.net.callback.HttpCallback;
import app.utils.AppState;
import com.xiaomi.onetrack.util.Logger2;

/**
 * Plain HTTP requests of the ad module.
 */
public class HttpRequester {
    private static final HttpRequester instance = new HttpRequester();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static HttpRequester getInstance() {
        return instance;
    }

    /**
     * GETs the url off the main thread and hands the answer to the listener on the main thread: the body for a
     * 2xx answer, else a null body.
     */
    public void get(final String url, final Map<String, String> headers, final HttpCallback listener, String tag) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResult event;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are 10,000 ms, so a stalled server ends the request with an
                    // exception rather than holding the shared thread indefinitely.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    int code = connection.getResponseCode();
                    String body = null;
                    // Integer division keeps only the status class: 204 gives 2 and the (possibly
                    // empty) body is read, while 304 gives 3 and the body stays null.
                    if (code / 100 == 2) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        try (InputStream in = connection.getInputStream()) {
                            byte[] buffer = new byte[4096];
                            // read returns -1 at the end of the stream, which ends the loop.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        body = out.toString("UTF-8");
                    }
                    event = new HttpResult(code, body);
                } catch (Exception e) {
                    Logger2.log("HttpRequester", url, e);
                    // Any failure, including a malformed URL or a read error, yields code -1 with
                    // a null body, so the callback still runs.
                    event = new HttpResult(-1, null);
                } finally {
                    if (connection != null) {
                        // The connection is released in every path, after the body has been fully
                        // copied.
                        connection.disconnect();
                    }
                }
                final HttpResult answer = event;
                AppState.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is invoked on the main thread, so it may touch views. It
                        // must not be null, because it is called without a check.
                        listener.onEvent(answer);
                    }
                });
            }
        });
    }
}
