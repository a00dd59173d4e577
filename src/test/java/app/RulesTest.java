/*
 * Checks two app rules under Robolectric. The startup task manager loads task classes from a list
 * of names and reports the start finished after a delay. Stored exit and restart flags decide
 * whether the exit dialog's button leaves the game alone. Both tests change shared singletons or
 * static lists, so each restores them in a finally block to keep later tests unaffected.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.yh.kxxfk.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.bootstrap.Services;
import app.exit.util.AppProcessUtils;
import app.module.exit.ExitController;
import app.startup.core.base.ad.app.StartupService;
import app.startup.task.TaskManager;
import core.base.sdk.app.config.ConfigStore;
import core.base.sdk.app.context.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Public and static, so it can be created by name without an enclosing instance; its
     * initialize succeeds at once.
     */
    public static class ReadyTask extends app.startup.task.InitTask {
        @Override
        public boolean initialize(Context context) {
            return true;
        }
    }

    @Test
    public void startupTasksAreLoadedByNameAndFinishAfterTheirDelay() {
        TaskManager tasks = TaskManager.getInstance();
        // The manager is a singleton, so its initialized flag and listener list are reset here;
        // otherwise an earlier run would leave them set.
        tasks.initialized = false;
        tasks.listeners.clear();
        // Three names are listed: a real task, a class that is not a task, and one that does not
        // exist; the asserts below expect only the first to become a listener.
        TaskManager.classNames.add(ReadyTask.class.getName());
        TaskManager.classNames.add(String.class.getName());
        TaskManager.classNames.add("app.Absent");
        final int[] finished = {0};
        try {
            StartupService startup = Services.get(StartupService.class);
            // The counter is a one-element array so the lambda can change it.
            startup.runTasks(() -> finished[0]++);
            startup.onInit(RuntimeEnvironment.getApplication());
            assertEquals(1, tasks.listeners.size());
            assertTrue(tasks.listeners.get(0) instanceof ReadyTask);
            // 4900 ms of main-looper time is short of the finish delay, and 200 ms more passes it,
            // so the delay lies between 4900 and 5100 ms and the callback runs exactly once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertEquals(0, finished[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(1, finished[0]);
        } finally {
            // The static name list outlives this test, so it is cleared even when an assert fails.
            TaskManager.classNames.clear();
        }
        // Registering a null class is refused with false.
        assertFalse(tasks.registerClass(null));
    }

    @Test
    public void remoteExitAndRestartFlagsDecideWhatTheExitDialogDoes() {
        // The config store is saved so the finally block can put back whatever the holder had.
        ConfigStore before = AppContextHolder.getInstance().config;
        Context context = RuntimeEnvironment.getApplication();
        try {
            // no flag stored: the value is -1, which counts as set
            assertTrue(AppProcessUtils.checkExitFlag());
            AppContextHolder.getInstance().config = ConfigStore.of("flags");
            // A non-numeric stored value still counts as a set restart flag.
            context.getSharedPreferences("flags", Context.MODE_PRIVATE).edit().putString("", "x").commit();
            assertTrue(AppProcessUtils.checkRestartFlag());
            // Storing "0" clears both flags.
            context.getSharedPreferences("flags", Context.MODE_PRIVATE).edit().putString("", "0").commit();
            assertFalse(AppProcessUtils.checkExitFlag());
            assertFalse(AppProcessUtils.checkRestartFlag());

            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            ExitController.getInstance().scheduleCheck(true);
            ExitController.getInstance().showDialog();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // With both flags clear, the dialog's button neither finishes the game activity nor
            // starts another one; the looper is idled first so posted work runs before the checks.
            dialog.findViewById(R.id.ile).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(game.isFinishing());
            assertNull(shadowOf(game).getNextStartedActivity());
        } finally {
            // The check is switched off again so it does not carry into later tests.
            ExitController.getInstance().scheduleCheck(false);
            AppContextHolder.getInstance().config = before;
        }
    }
}
