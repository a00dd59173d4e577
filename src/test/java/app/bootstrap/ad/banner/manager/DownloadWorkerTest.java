/*
 * Runs the download worker against a loopback HTTP server that serves a three-byte file, and
 * checks that a plain whole-file answer is rejected: the worker's future fails with an IOException
 * whose message is the server's status text.
 */
package app.bootstrap.ad.banner.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LoopbackHttpServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {

    /** The worker's keys are hidden (""); the range header's name too, so a server answers the whole file (200). */
    @Test
    public void aDownloadThatIsNotResumedFailsWithTheServersStatus() throws Exception {
        LoopbackHttpServer server = new LoopbackHttpServer();
        try {
            server.files.put("/pic.png", new byte[]{1, 2, 3});
            Data input = new Data.Builder().putString("", server.url("/pic.png")).build();
            // Parameters are built by hand: a random id, the input data, no tags, default runtime
            // extras, run attempt 0 and a single-thread background executor, with the remaining
            // collaborators left null.
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
            AdEvent2 worker = new AdEvent2(RuntimeEnvironment.getApplication(), params);
            try {
                worker.startWork().get(10, TimeUnit.SECONDS);
                throw new AssertionError("a whole-file answer is not a resumed download");
            } catch (ExecutionException e) {
                assertTrue(e.getCause() instanceof IOException);
                // OK is the reason phrase of a 200 answer, so the worker passes the server's own
                // status text on.
                assertEquals("OK", e.getCause().getMessage());
            }
        } finally {
            // Stopping in finally frees the server even when an assertion or the timeout fails the
            // test.
            server.stop();
        }
    }
}
