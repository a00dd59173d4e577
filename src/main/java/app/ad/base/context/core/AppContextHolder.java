/*
 * Singleton that supplies the ad module's Context: the Application held by SdkCore when it has
 * one, otherwise AppState.context, which may itself be null if neither has been set.
 */
package app.ad.base.context.core;

import android.app.Application;
import android.content.Context;

import ad.agent.base.SdkCore;
import app.utils.AppState;

/**
 * The context of the ad module.
 */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        Application application = SdkCore.getInstance().getApplication();
        return application != null ? application : AppState.context;
    }
}
