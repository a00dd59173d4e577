/*
 * Checks that DownloadTracker, once a listener is added, has two broadcast receivers registered
 * with the exported flag, its own and the one in ReceiverHolder. A broadcast without an action
 * reaches no listener and adds no download state, and removing the listener empties the receiver's
 * list again.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.download.core.DownloadTracker;
import app.download.core.ReceiverHolder;
import app.utils.AppState;

@RunWith(RobolectricTestRunner.class)
public class DownloadTrackerTest {
    // The download service's action and extras are hidden names (""): an intent without an action is dropped
    // before any listener hears of it.
    @Test
    public void listenerIsRegisteredExportedAndHearsOnlyTheServiceAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppState.context = app;
        // Clearing the singleton makes getInstance build a fresh tracker that registers its
        // receivers in this test's application.
        DownloadTracker.instance = null;
        List<String> calls = new ArrayList<>();
        // Every callback appends a line to calls, so a dispatch of any kind would show up in the
        // empty-list check below.
        DownloadListener listener = new DownloadListener() {
            public void onDownloadStarted(String key) { calls.add("started " + key); }
            public void onDownloadProgressUpdated(String key, int progress) { calls.add("progress " + progress); }
            public void onDownloadPaused(String key) { calls.add("paused " + key); }
            public void onDownloadFailed(String key, int errorCode) { calls.add("failed " + errorCode); }
            public void onDownloadFinished(String key) { calls.add("finished " + key); }
            public void onCancelDownload(String key) { calls.add("cancelled " + key); }
            public void onInstallStart(String key) { calls.add("install " + key); }
            public void onInstallSuccess(String key) { calls.add("installed " + key); }
            public void onInstallFailed(String key, int errorCode) { calls.add("install failed " + errorCode); }
        };
        DownloadTracker manager = DownloadTracker.getInstance();
        manager.addListener(listener);
        int ours = 0;
        // The shadow application lists every receiver registered in it; only the tracker's and the
        // holder's are checked and counted.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.broadcastReceiver == manager.receiver || registered.broadcastReceiver == ReceiverHolder.instance.receiver) {
                // Masking with RECEIVER_EXPORTED tests that one flag, whatever other flags were
                // passed.
                assertEquals(Context.RECEIVER_EXPORTED, registered.flags & Context.RECEIVER_EXPORTED);
                ours++;
            }
        }
        assertEquals(2, ours);
        assertTrue(manager.receiver.listeners.contains(listener));

        app.sendBroadcast(new Intent("").putExtra("", 1));
        // Idling delivers the broadcast on the main looper; the short sleep gives any work handed
        // to another thread time to show before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertEquals(List.of(), calls);
        assertTrue(manager.states.isEmpty());

        manager.removeListener(listener);
        assertTrue(manager.receiver.listeners.isEmpty());
    }
}
