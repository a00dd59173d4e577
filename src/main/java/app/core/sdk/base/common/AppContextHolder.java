/*
 * Singleton whose getContext reads AppState.context on every call. It returns whatever that field
 * holds at the moment, null included.
 */
package app.core.sdk.base.common;

import android.content.Context;

import app.utils.AppState;

/**
 * 统计模块取应用上下文之处，交给 AppState
 */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return AppState.context;
    }
}
