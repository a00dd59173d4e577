/*
 * Runs a repeating background job that logs a message and then asks the shared refresh manager to
 * refresh. One lazily created instance owns the Timer; stop cancels and clears it, and schedule
 * creates a new one when needed.
 */
package app.core.store.timing.task;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Timer;
import java.util.TimerTask;

import com.xiaomi.onetrack.util.Logger2;
import app.core.store.timing.config.ReportTimerConfig;
import app.core.store.timing.refresh.RefreshManager;

public class ReportTimer {
    public Timer timer;

    public static ReportTimer instance;

    public ReportTimer() {
        if (timer == null) {
            timer = new Timer();
        }
    }

    public static ReportTimer getInstance() {
        if (instance == null) {
            instance = new ReportTimer();
        }
        return instance;
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer refuses new tasks, so dropping it lets a later schedule create a
            // fresh one.
            timer = null;
        }
    }

    // Delay and period are configured in seconds
    public void schedule() {
        if (timer == null) {
            timer = new Timer();
        }
        // A configured delay of 30 gives a first run after 30000 ms, then one every 30000 ms;
        // calling schedule again without stop adds a second task.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 153));
                RefreshManager.getInstance().refresh();
            }
        }, ReportTimerConfig.getConfig().getDelay() * 1000, ReportTimerConfig.getConfig().getDelay() * 1000);
    }
}
