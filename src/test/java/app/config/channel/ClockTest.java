/*
 * Checks the SNTP-corrected clock against a loopback NTP server whose time runs one hour ahead,
 * and checks the SNTP client's reply validation and its failure reporting.
 */
package app.config.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.channel.core.time.SntpClock;
import standin.LoopbackNtpServer;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    static final long HOUR = 3600_000L;

    @Test
    public void correctedClockFollowsTheTimeServer() throws Exception {
        LoopbackNtpServer server = new LoopbackNtpServer(HOUR);
        try {
            SntpClock clock = SntpClock.getInstance();
            // The shared singleton is pointed at the loopback address alone, and it keeps this
            // setting for any later test.
            clock.servers = new String[]{"127.0.0.1"};
            clock.updateTimeAsync();
            // Polls up to 100 times 50 ms, about five seconds, for the background update.
            for (int i = 0; i < 100 && !clock.synced; i++) {
                Thread.sleep(50);
            }
            assertTrue(clock.synced);
            // 2000 ms of slack cover the round trip and the gap between the two clock reads.
            assertEquals(System.currentTimeMillis() + HOUR, clock.now().getTime(), 2000);
        } finally {
            server.close();
        }
    }

    @Test
    public void sntpAnswerIsCheckedAndFailuresReported() {
        assertThrows(SntpClient.InvalidServerReplyException.class, () -> SntpClient.validate((byte) 3, (byte) 4, 1, 1));
        assertThrows(SntpClient.InvalidServerReplyException.class, () -> SntpClient.validate((byte) 0, (byte) 3, 1, 1));
        assertThrows(SntpClient.InvalidServerReplyException.class, () -> SntpClient.validate((byte) 0, (byte) 5, 16, 1));
        assertThrows(SntpClient.InvalidServerReplyException.class, () -> SntpClient.validate((byte) 0, (byte) 4, 2, 0));
        assertFalse(new SntpClient().queryServer("127.0.0.1", 200));
    }
}
