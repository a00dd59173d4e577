package app.sdk.core.core.common;

import com.appinfo.AppInfo;

/**
 * The ad SDK's view of the app's settings: the app id is the app-info library's.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return AppInfo.getAppId();
    }
}
