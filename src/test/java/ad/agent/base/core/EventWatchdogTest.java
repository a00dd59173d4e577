/*
 * Checks that EventWatchdog.loading reports to StatsAgent only on the tenth quick call. Nine calls
 * leave StatsAgent.names unchanged; the tenth adds one name, empties recentEventTimes and leaves
 * eventCount at 10.
 */
package ad.agent.base.core;

import static org.junit.Assert.assertEquals;

import com.stats.StatsAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event watchdog reports a burst: a tenth event within 180 ms of the ninth-last one. */
@RunWith(RobolectricTestRunner.class)
public class EventWatchdogTest {
    @Test
    public void burstOfTenLoadsIsReportedOnceAndTheWindowStartsAgain() {
        EventWatchdog manager = new EventWatchdog();
        // StatsAgent.names is static and not cleared, so the counts are checked relative to its
        // size before the calls.
        int before = StatsAgent.names.size();
        for (int i = 0; i < 9; i++) {
            manager.loading("page");
        }
        assertEquals(before, StatsAgent.names.size());
        manager.loading("page");
        assertEquals(before + 1, StatsAgent.names.size());
        assertEquals(0, manager.recentEventTimes.size());
        assertEquals(10, manager.eventCount);
    }
}
