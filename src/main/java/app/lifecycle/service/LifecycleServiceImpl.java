/*
 * Relays each lifecycle hook of the implemented interface, one to one, to the object returned by
 * ControlCore.getInstance(), without keeping any state of its own.
 */
package app.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.control.control.core.ControlCore;
import app.lifecycle.sdk.ad.callback.ObvoLix.LifecycleService;

/**
 * Forwards application and activity lifecycle callbacks to the {@link ControlCore} singleton.
 */
@ServiceImpl
public class LifecycleServiceImpl implements LifecycleService {
    /**
     * The returned instance is discarded, so this call matters only for any side effect of
     * getInstance() itself.
     */
    @Override
    public void initInstance() {
        ControlCore.getInstance();
    }

    @Override
    public void init(Context context) {
        // The context parameter is ignored; init() receives no arguments.
        ControlCore.getInstance().init();
    }

    @Override
    public void onApplicationCreate(Application application) {
        ControlCore.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        ControlCore.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        ControlCore.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        ControlCore.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        ControlCore.getInstance().applicationAttachBaseContext(application, context);
    }
}
