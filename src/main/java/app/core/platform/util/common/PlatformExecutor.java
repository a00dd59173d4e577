package app.core.platform.util.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the platform's requests off the main thread. */
public class PlatformExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
