/*
 * Runs SdkInitializer.initSdk under Robolectric with a settings JSON, waits for its background
 * work, and then checks its side effects. The side effects checked are cache trimming, foreground
 * and activity tracking, crash-handler chaining, install-time reports, sample clearing, and the
 * privacy gate on loading device ids. Each test passes settings through initAndWait, which drains
 * the background executor twice and then the main looper, because startup work is queued in
 * stages. setUp resets the static privacy flag and the shared event list so that no test sees
 * another test's state.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.report.EventBuilder;
import com.qq.e.comm.plugin.report.EventReporter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The plugin's start, SdkInitializer.initSdk, and the jobs it runs. Hidden setting names are "", so {"": v} sets them all. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The agreement is a global static; resetting it to false keeps an agreement made in one
        // test from letting device ids load in the next.
        GlobalSetting.setAgreePrivacyStrategy(false);
        EventReporter.received.clear();
    }

    private void initAndWait(JSONObject settings) throws Exception {
        SdkInitializer.initSdk(app, settings);
        // initSdkCore runs on the background executor, and StartupTask queues its clean() after it
        TaskExecutors.BACKGROUND.submit(() -> { }).get(5, TimeUnit.SECONDS);
        TaskExecutors.BACKGROUND.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // Runs whatever init posted to the main thread, such as lifecycle registration.
        ShadowLooper.idleMainLooper();
    }

    private File cacheFile(String name, int kb, long ageMillis) throws Exception {
        // The external cache directory can be null, in which case the files go to the internal
        // cache directory instead.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zero bytes, kb times 1024 of them; for example, 600 gives 614400 bytes.
            out.write(new byte[kb * 1024]);
        }
        // Back-dating the modification time makes the file look ageMillis old to any age check.
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    @Test
    public void initSdkTracksForegroundAndTrimsOldCacheFiles() throws Exception {
        // limits of 1 MB and 1 hour: the two old files go, the fresh one stays
        File oldest = cacheFile("a.apk", 600, TimeUnit.HOURS.toMillis(3));
        File older = cacheFile("b.apk", 600, TimeUnit.HOURS.toMillis(2));
        File fresh = cacheFile("c.apk", 600, 0);
        // The three files total 1800 KB, over the 1 MB limit, and only the two files older than 1
        // hour are removed.
        initAndWait(new JSONObject().put("", 1));

        assertFalse(oldest.exists());
        assertFalse(older.exists());
        assertTrue(fresh.exists());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        // Building the activity through setup fires the lifecycle callbacks that init registered,
        // which marks the app as in the foreground.
        assertTrue(ForegroundMonitor.getInstance().isForeground());
        assertTrue(ActivityStackTracker.getInstance().activityStates.size() > 0);
        // Pausing and stopping the only activity turns the foreground flag off.
        controller.pause().stop();
        assertFalse(ForegroundMonitor.getInstance().isForeground());
    }

    @Test
    public void crashHandlerChainsThePreviousHandlerAndCountsTheCrash() throws Exception {
        Throwable[] passedOn = new Throwable[1];
        // The handler is JVM-wide, so the original one is saved here and restored in finally for
        // the tests that follow.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
        // This reads back the lambda just installed, and the loop below waits until init has
        // replaced it.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            initAndWait(new JSONObject().put("", 1));
            long deadline = System.currentTimeMillis() + 5000;
            // The handler is installed later than initAndWait returns, so the loop polls every 20
            // ms for up to 5 s until the default handler changes.
            while (Thread.getDefaultUncaughtExceptionHandler() == previous && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            // a crash within 3 s of the scheduled check counts; keep slow machines inside that window
            CrashReporter.crashTime = System.currentTimeMillis();
            RuntimeException crash = new RuntimeException("boom");
            // Calling the handler directly simulates a crash without killing any thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            // Chaining means the handler that was installed before init receives the same
            // throwable.
            assertEquals(crash, passedOn[0]);
            SharedPreferences prefs = app.getSharedPreferences("", 0);
            // One crash leaves a stored count of 1 in the preferences.
            assertEquals(1, prefs.getInt("", 0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void installTimesOfConfiguredPackagesAreReported() throws Exception {
        // The map goes from a label to a package name; using the app's own package guarantees that
        // the package manager knows it.
        JSONObject packages = new JSONObject().put("self", app.getPackageName());
        // The setting's value is the package map as a JSON string, not a nested object.
        initAndWait(new JSONObject().put("", packages.toString()));

        assertTrue(InstallTimeReporter.installTimes.containsKey("self"));
        long deadline = System.currentTimeMillis() + 5000;
        EventBuilder report = null;
        // Event 1006 is reported asynchronously, so the list is rescanned every 20 ms until the
        // event appears or 5 s pass.
        while (report == null && System.currentTimeMillis() < deadline) {
            for (EventBuilder event : EventReporter.received) {
                if (event.eventId == 1006) {
                    report = event;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(report);
    }

    @Test
    public void withoutADeviceIdTheSampleIsCleared() throws Exception {
        // commit writes synchronously, so the stored sample exists before init reads the
        // preferences.
        app.getSharedPreferences("", 0).edit().putString("", "sampled").commit();
        initAndWait(new JSONObject().put("", 100));
        // No device id is available because privacy has not been agreed, and with none the stored
        // sample is removed.
        assertFalse(app.getSharedPreferences("", 0).contains(""));
    }

    @Test
    public void deviceIdsLoadOnlyAfterThePrivacyAgreement() throws Exception {
        // Clearing the provider's loaded field keeps an earlier load from satisfying the null
        // check below.
        DeviceIdType.ALLID.getProvider().loaded = null;
        initAndWait(new JSONObject());
        assertNull(DeviceIdType.ALLID.getProvider().loaded);

        GlobalSetting.setAgreePrivacyStrategy(true);
        // initAllIds is called directly after the agreement, since initSdk only ran while the
        // agreement was false.
        SdkInitializer.initAllIds(app);
        assertNotNull(DeviceIdType.ALLID.getProvider().loaded);
    }
}
