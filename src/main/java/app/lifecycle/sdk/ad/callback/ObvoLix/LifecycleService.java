/*
 * Lifecycle hooks an implementation receives: instance set-up, application attach and create, an
 * init with a context, and activity create, resume and pause.
 */
package app.lifecycle.sdk.ad.callback.ObvoLix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 应用与页面生命周期服务
 */
public interface LifecycleService {
    void initInstance();

    void attachBaseContext(Application application, Context context);

    void onApplicationCreate(Application application);

    void init(Context context);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
