/*
 * Checks that the ReportTimer singleton can be stopped and scheduled again, leaving a timer set.
 */
package app.core.store.timing.task;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTimerTest {

    @Test
    public void theRefreshCanBeScheduledAgainAfterAStop() {
        ReportTimer reportTimer = ReportTimer.getInstance();
        // Stopping first gives the shared singleton a known state whatever earlier tests left.
        reportTimer.stop();
        reportTimer.schedule();
        assertNotNull(reportTimer.timer);
        reportTimer.stop();
    }
}
