/*
 * Relays each lifecycle hook of the implemented interface, one to one, to the object returned by
 * AppContextHolder.getInstance(), without keeping any state of its own.
 */
package app.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.control.control.core.AppContextHolder;
import app.lifecycle.sdk.ad.callback.ObvoLix.LifecycleService;

/**
 * Forwards application and activity lifecycle callbacks to the {@link AppContextHolder} singleton.
 */
@ServiceImpl
public class LifecycleServiceImpl implements LifecycleService {
    /**
     * The returned instance is discarded, so this call matters only for any side effect of
     * getInstance() itself.
     */
    @Override
    public void initInstance() {
        AppContextHolder.getInstance();
    }

    @Override
    public void init(Context context) {
        // The context parameter is ignored; init() receives no arguments.
        AppContextHolder.getInstance().init();
    }

    @Override
    public void onApplicationCreate(Application application) {
        AppContextHolder.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AppContextHolder.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AppContextHolder.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AppContextHolder.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        AppContextHolder.getInstance().applicationAttachBaseContext(application, context);
    }
}
