package app.sdk.core.common.module.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * A module that the application starts and feeds with its lifecycle.
 */
public interface ModuleService {
    void prepare();

    void init(Context context);

    void attachBaseContext(Application app, Context context);

    void onApplicationCreate(Application app);

    void onActivityCreate(Activity act);

    void onActivityResume(Activity act);

    void onActivityPause(Activity act);

    void dispatchActivity(Activity act);
}
