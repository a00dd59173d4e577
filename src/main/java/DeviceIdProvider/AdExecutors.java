package DeviceIdProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The HTTP client: makes calls, and runs enqueued calls on its own threads. */
public class AdExecutors {
    final ExecutorService executor = Executors.newCachedThreadPool();

    public AdCache newCall(Request request) {
        return new AdCache(this, request);
    }
}
