/*
 * A single-thread executor, so plugin background tasks run one at a time in submission order.
 */
package com.qq.ads.comm.plugin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 插件的后台任务线程池
 */
public class TaskExecutors {
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
}
