// Stand-in for the ad-network core's request queue (outside code): sends each request with HttpURLConnection on a
// background thread and calls back with the status code or the failure.
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.request.HttpRequest2;
import com.qq.e.comm.plugin.net.request.HttpResponse;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void execute(final HttpRequest2 request, RequestPriority.Level level, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod(request.method.name());
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (request.body != null) {
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(request.body);
                        }
                    }
                    int code = connection.getResponseCode();
                    if (callback != null) {
                        callback.onResponse(request, new HttpResponse(code));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
