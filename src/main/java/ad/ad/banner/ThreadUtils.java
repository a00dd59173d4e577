package ad.ad.banner;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.work.impl.utils.futures.SettableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a job on a background thread and gives a future that the job completes through its {@link Completer}. */
public final class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public interface Resolver<T> {
        /** Starts the work; returns a tag of it (kept for logs). */
        Object attach(Completer<T> completer) throws Exception;
    }

    public static final class Completer<T> {
        final SettableFuture<T> future = SettableFuture.create();

        public boolean set(T value) {
            return future.set(value);
        }

        public boolean setException(Throwable t) {
            return future.setException(t);
        }
    }

    public static <T> ListenableFuture<T> submit(Resolver<T> resolver) {
        Completer<T> completer = new Completer<>();
        EXECUTOR.execute(() -> {
            try {
                resolver.attach(completer);
            } catch (Throwable t) {
                completer.setException(t);
            }
        });
        return completer.future;
    }
}
