package app.core.platform.sdk.context;

import android.content.Context;

import app.utils.AppState;

/** The platform's application context: the one set here, else the app's (AppState). */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context != null ? context : AppState.context;
    }
}
