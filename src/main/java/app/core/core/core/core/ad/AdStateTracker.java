/*
 * Runs a task on the main looper after an initial delay, then every period milliseconds. Starting
 * again stops the previous tick first. The tick == this check keeps a stopped or replaced tick
 * from rescheduling itself, even when stop is called from inside its own task.
 */
package app.core.core.core.core.ad;

import android.os.Handler;
import android.os.Looper;

// A repeating timer on the main thread.
public class AdStateTracker {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void startTimer(long delay, final long period, final Runnable task) {
        stop();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (tick == this) {
                    handler.postDelayed(this, period);
                }
            }
        };
        handler.postDelayed(tick, delay);
    }

    public void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
