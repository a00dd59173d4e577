/*
 * Stores the Application and its application-info process name in AppState once. init is
 * synchronized on the single instance and checks the flag first, so later calls leave AppState
 * untouched.
 */
package app.core;

import android.app.Application;

import app.utils.AppState;

/**
 * 启动时最先执行的初始化：记录应用上下文与进程名，只执行一次
 */
public final class InitManager {
    private static final InitManager INSTANCE = new InitManager();

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (AppState.initialized) {
            return;
        }
        AppState.context = application;
        AppState.processName = application.getApplicationInfo().processName;
        AppState.initialized = true;
    }
}
