/*
 * Relays each lifecycle hook of the implemented interface, one to one, to the object returned by
 * AdApiHolder.getInstance(), without keeping any state of its own.
 */
package app.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.lifecycle.sdk.ad.callback.ObvoLix.AdEvent2;

/**
 * Forwards application and activity lifecycle callbacks to the {@link AdApiHolder} singleton.
 */
@ServiceImpl
public class LifecycleServiceImpl implements AdEvent2 {
    /**
     * The returned instance is discarded, so this call matters only for any side effect of
     * getInstance() itself.
     */
    @Override
    public void initInstance() {
        AdApiHolder.getInstance();
    }

    @Override
    public void init(Context context) {
        // The context parameter is ignored; init() receives no arguments.
        AdApiHolder.getInstance().init();
    }

    @Override
    public void onApplicationCreate(Application application) {
        AdApiHolder.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdApiHolder.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdApiHolder.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdApiHolder.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        // Only the application is forwarded; the supplied base context is dropped.
        AdApiHolder.getInstance().applicationAttachBaseContext(application);
    }
}
