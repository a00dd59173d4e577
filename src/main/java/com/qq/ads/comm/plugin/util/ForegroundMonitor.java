/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and notifies
 * registered listeners on each transition. attach must receive the Application for the callbacks
 * to be registered; after that, started and resumed record the current activity's hash code, a
 * change away from 0 marks foreground, and stopping that same activity resets the hash to 0 and
 * marks background. Listener additions, removals and transition checks are all posted through
 * MainThreadPoster, and a listener leaves the list when its matching shouldRemoveOn method returns
 * true. postTaskWithTimeout builds on this by registering a task while in the foreground and
 * running it after a configured delay.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundMonitor {

    // 返回 true 时该监听会被移除
    public interface Listener {

        boolean shouldRemoveOnForeground();

        boolean shouldRemoveOnBackground();
    }

    /**
     * A Listener that also carries work; postTaskWithTimeout takes it off the list and then calls
     * run2 once its delay ends.
     */
    public interface Task extends Listener {

        void run2();
    }

    /**
     * Values for the state field; STATE_UNKNOWN makes the next isForeground call query DeviceInfo.
     */
    public static class State {

        public static int STATE_UNKNOWN = -1;
        public static int STATE_BACKGROUND = 0;
        public static int STATE_FOREGROUND = 1;
    }

    /**
     * INSTANCE is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    public static class Holder {

        public static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

        public static ForegroundMonitor getInstance() {
            return INSTANCE;
        }
    }

    public final List<Listener> listeners = new ArrayList<Listener>();
    /**
     * Stays STATE_UNKNOWN until a lifecycle transition or the first isForeground call fills it in.
     */
    public volatile int state = State.STATE_UNKNOWN;
    public Context appContext;
    // 当前前台 Activity 的 hashCode，0 表示已切到后台
    public int currentActivityHash;

    public ForegroundMonitor() {
        ;
    }

    public static ForegroundMonitor getInstance() {
        return Holder.getInstance();
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Example: with the hash at 0, starting an activity whose hash is 42 stores 42
                    // and fires onForeground; starting another activity while 42 is stored only
                    // replaces the hash and fires nothing. A null activity keeps the stored hash.
                    int lastHash = currentActivityHash;
                    int hashCode = lastHash;
                    if (activity != null) {
                        hashCode = activity.hashCode();
                    }
                    currentActivityHash = hashCode;
                    if (lastHash == 0) {
                        onForeground();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // A resume after a stop (hash 0) also counts as a return to foreground; a
                    // start followed by a resume reports only once because the start already
                    // stored a nonzero hash.
                    int lastHash = currentActivityHash;
                    if (activity != null) {
                        currentActivityHash = activity.hashCode();
                    }
                    if (lastHash == 0) {
                        onForeground();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Stores a hash only when none is held, so a later stop of this same activity
                    // matches and calls onBackground.
                    if (currentActivityHash == 0 && activity != null) {
                        currentActivityHash = activity.hashCode();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Only the activity recorded as current triggers background; for example, if A
                    // (hash 1) starts, then B (hash 2) starts, stopping A produces no event.
                    if (activity == null || activity.hashCode() != currentActivityHash) {
                        return;
                    }
                    currentActivityHash = 0;
                    onBackground();
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };

    public void attach(Context context) {
        appContext = context;
        // Any other context is only stored for isForeground; no lifecycle events arrive, so state
        // then changes only through the one-time query in isForeground.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void addListener(final Listener l) {
        if (l != null) {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    // The duplicate check runs inside the posted runnable, so it sees the list as
                    // it is when the runnable runs, not when addListener was called.
                    if (!listeners.contains(l)) {
                        listeners.add(l);
                    }
                }
            });
        }
    }

    public boolean postTaskWithTimeout(final Task task) {
        // Returns false without registering anything when in the background; otherwise returns
        // true right away, before the task has run.
        if (!isForeground()) {
            return false;
        } else {
            // 仅在前台时登记任务，并在配置的延时后执行
            addListener(task);
            // Delay in milliseconds from config, default 2000, so by default run2 is called about
            // 2 s later. Removing the task from the list on a transition does not cancel this
            // delayed runnable.
            long delay = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 82),
                    2000);
            MainThreadPoster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeListener(task);
                    // A null task is ignored by addListener and removeListener, and this check
                    // skips run2 for it.
                    if (task != null) {
                        task.run2();
                    }
                }
            }, delay);
        }
        return true;
    }

    public void removeListener(final Listener l) {
        if (l != null) {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    listeners.remove(l);
                }
            });
        }
    }

    private void onForeground() {
        // The state changes at once on the calling thread, while the listener checks run later in
        // the posted runnable.
        state = State.STATE_FOREGROUND;
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // Iterator.remove lets listeners be dropped during the pass without a
                // ConcurrentModificationException.
                Iterator<Listener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    Listener each = iterator.next();
                    if (each.shouldRemoveOnForeground()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    private void onBackground() {
        state = State.STATE_BACKGROUND;
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                Iterator<Listener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    Listener each = iterator.next();
                    if (each.shouldRemoveOnBackground()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    public boolean isForeground() {
        // Only queried while no lifecycle event has set the state; after that the stored value is
        // kept until a callback changes it.
        if (state == State.STATE_UNKNOWN) {
            boolean appForeground = DeviceInfo.isAppForeground(appContext);
            state = (appForeground) ? State.STATE_FOREGROUND : State.STATE_BACKGROUND;
        }
        return state == State.STATE_FOREGROUND;
    }
}
