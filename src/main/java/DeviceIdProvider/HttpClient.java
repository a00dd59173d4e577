package DeviceIdProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The HTTP client: makes calls, and runs enqueued calls on its own threads. */
public class HttpClient {
    final ExecutorService executor = Executors.newCachedThreadPool();

    public HttpCall newCall(Request request) {
        return new HttpCall(this, request);
    }
}
