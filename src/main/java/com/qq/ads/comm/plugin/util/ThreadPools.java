/*
 * One thread serves the scheduled executor, so delayed and periodic plugin tasks never run at the
 * same time as each other.
 */
package com.qq.ads.comm.plugin.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 插件的定时任务线程池
 */
public class ThreadPools {
    public static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
}
