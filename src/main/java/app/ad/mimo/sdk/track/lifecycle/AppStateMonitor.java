/*
 * One shared callback object, registered on the Application by init, keeps a count of started
 * activities for isForeground and a weak reference to the last resumed activity in top.
 */
package app.ad.mimo.sdk.track.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Counts started activities to know whether the app is in the foreground.
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public static volatile int started;
    /**
     * Weak, so the monitor never keeps a finished activity alive; it may be null or cleared.
     */
    public static volatile java.lang.ref.WeakReference<Activity> top;
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private static Application registeredOn;

    public static synchronized void init(Application application) {
        // Registers again only for a different Application, so repeated init calls with the same
        // one add no duplicate callbacks.
        if (registeredOn != application) {
            registeredOn = application;
            application.registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    public static boolean isForeground() {
        return started > 0;
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) { started++; }
    @Override public void onActivityResumed(Activity activity) { top = new java.lang.ref.WeakReference<>(activity); }
    @Override public void onActivityPaused(Activity activity) {}
    /**
     * Clamped at zero, so a stop with no matching start, such as one for an activity started
     * before init, cannot make the count negative.
     */
    @Override public void onActivityStopped(Activity activity) { started = Math.max(0, started - 1); }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
