/*
 * Runs submitted tasks one at a time, in submission order, on one shared background thread. A
 * rejected submission is logged rather than thrown.
 */
package com.xiaomi.onetrack.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * OneTrack 后台任务线程
 */
public class TaskExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            Logger2.error("TaskExecutor", "execute failed", e);
        }
    }
}
