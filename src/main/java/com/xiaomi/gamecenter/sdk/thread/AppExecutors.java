/*
 * Singleton owning two long-lived pools: a fixed pool of two threads for general work, and a
 * single-thread executor that runs IO tasks one at a time in the order they were submitted.
 */
package com.xiaomi.gamecenter.sdk.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 平台的线程池：一般任务与 IO 任务。
 */
public final class AppExecutors {
    private static final AppExecutors instance = new AppExecutors();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    public Executor ioExecutor() {
        return ioExecutor;
    }
}
