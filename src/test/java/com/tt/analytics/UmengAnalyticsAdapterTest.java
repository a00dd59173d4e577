/*
 * Checks that UmengAnalyticsAdapter converts the pay channel before passing pay events to
 * MobclickAgent, whose static SENT list records each call as a pipe-joined string, which setUp
 * clears.
 */
package com.tt.analytics;

import static org.junit.Assert.assertEquals;

import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UmengAnalyticsAdapterTest {
    @Before
    public void setUp() {
        MobclickAgent.SENT.clear();
    }

    // Pay channels 1..29 map to 21..49, 100..149 to 50..99, anything else to 1
    @Test
    public void payChannelIsConverted() {
        UmengAnalyticsAdapter adapter = new UmengAnalyticsAdapter();
        // Worked cases: 5 becomes 25 (plus 20), 120 becomes 70 (minus 50), and 150 and 0 fall
        // outside both ranges and become 1, in either pay overload.
        adapter.pay(6.0, 60.0, 5);
        adapter.pay(6.0, 60.0, 120);
        adapter.pay(6.0, 60.0, 150);
        adapter.pay(6.0, "order", 2, 60.0, 0);
        assertEquals("pay|6.0|60.0|25", MobclickAgent.SENT.get(0));
        assertEquals("pay|6.0|60.0|70", MobclickAgent.SENT.get(1));
        assertEquals("pay|6.0|60.0|1", MobclickAgent.SENT.get(2));
        assertEquals("pay|6.0|order|2|60.0|1", MobclickAgent.SENT.get(3));
    }
}
