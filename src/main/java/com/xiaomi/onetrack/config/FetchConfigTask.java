/*
 * Runnable that calls CommonConfigUpdater.refreshConfig on whichever thread runs it.
 */
package com.xiaomi.onetrack.config;

/**
 * 后台刷新过期的远程配置
 */
public class FetchConfigTask implements Runnable {
    @Override
    public void run() {
        CommonConfigUpdater.refreshConfig();
    }
}
