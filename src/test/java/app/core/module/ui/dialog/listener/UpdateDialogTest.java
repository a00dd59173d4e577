/*
 * Drives the update dialog's click listeners through AdDialogHelper: a retry that falls back to
 * downloading from a loopback HTTP server and shows the failure, and a dismiss that reports the
 * chosen source, records a stats event and closes the dialog. setUp builds a Robolectric activity,
 * a shown Dialog, the text and progress views the listeners write to and a fresh server; tearDown
 * stops that server. Results arrive asynchronously, so waitFor keeps stepping the main looper
 * until the expected text appears.
 */
package app.core.module.ui.dialog.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.stats.StatsAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.utils.AppState;
import standin.LoopbackHttpServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    LoopbackHttpServer server;
    Activity activity;
    UpdateDialogManager manager = new UpdateDialogManager();
    Dialog dialog;
    TextView text;
    ProgressBar progress;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppState.context = activity.getApplicationContext();
        server = new LoopbackHttpServer();
        dialog = new Dialog(activity);
        dialog.show();
        text = new TextView(activity);
        progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The download address of a source is stored under its name in the (hidden-named) config file.
    void storeAddress(String source, String url) {
        // commit writes synchronously, so the address is stored before the listener reads it.
        activity.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString(source, url).commit();
    }

    void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds; on timeout it returns quietly and leaves
        // the failure to the caller's assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling runs callbacks posted to the main thread, where the views get their new text.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Mode 2 opens the source as a uri; nothing here handles it, so the download runs, and a missing file fails.
    @Test
    public void retryFallsBackToTheDownloadAndShowsAFailure() throws Exception {
        storeAddress("market://none", server.url("/missing.apk"));
        TextView title = new TextView(activity);
        AdDialogHelper helper = new AdDialogHelper(manager, activity, new UpdateSource("market://none", 2, true), new TextView(activity));
        new RetryClickListener(helper, title, text, progress, 0).onClick(null);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Download failed, tap retry", title.getText().toString());
    }

    @Test
    public void dismissReportsTheChoiceAndTheCountDownFreesTheButton() {
        List<String> chosen = new ArrayList<>();
        manager.instance = chosen::add;
        TextView negative = new TextView(activity);
        AdDialogHelper helper = new AdDialogHelper(manager, activity, new UpdateSource("store", 0, true), negative);
        new DismissClickListener(helper, 3, dialog).onClick(null);
        assertEquals(List.of("store"), chosen);
        // The newest stats event carries the 3 handed to the dismiss listener.
        assertEquals(3, StatsAgent.events.get(StatsAgent.events.size() - 1).get(""));
        assertFalse(dialog.isShowing());

        helper.startCountDown(2);
        // idleFor moves the main looper's clock on by one second and runs the count-down tick that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Starting from 2: after one second the button shows one second left and stays disabled;
        // after the next it reads Close and is enabled again.
        assertEquals("Wait 1 s", negative.getText().toString());
        assertFalse(negative.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Close", negative.getText().toString());
        assertTrue(negative.isEnabled());
    }
}
