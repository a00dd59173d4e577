/*
 * Gives one cached thread pool, which adds threads as needed, under two names; ad loads run on it.
 */
package app.ads.sdk.core.loader.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService EXECUTOR = executor;
}
