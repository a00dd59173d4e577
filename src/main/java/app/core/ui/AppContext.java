package app.core.ui;

import android.content.Context;

import app.utils.AppState;

// The application context as an instance; it reads AppState.context, which the start sets.
public final class AppContext {
    public static final AppContext instance = new AppContext();

    public static AppContext getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return AppState.context;
    }

    public Context getContext() {
        return AppState.context;
    }
}
