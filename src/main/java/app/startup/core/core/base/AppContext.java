/*
 * Process-wide single instance holding the Application; getApplication returns null until
 * something has called setApplication.
 */
package app.startup.core.core.base;

import android.app.Application;

/**
 * 持有应用实例，由应用启动时设置
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private Application application;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
