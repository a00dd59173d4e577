package com.tt.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talmetec.UmengAnalytics;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UmengAnalyticsAdapterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MobclickAgent.SENT.clear();
    }

    private boolean sent(String prefix) {
        for (String call : MobclickAgent.SENT) {
            if (call.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    // The game's tracking calls: pre-init at start, full analytics only after init (consent)
    @Test
    public void analyticsStartOnlyAfterInit() {
        UmengAnalyticsAdapter adapter = new UmengAnalyticsAdapter();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        adapter.applicationOnCreate(app);
        adapter.onResume(activity);
        assertTrue(sent("preInit"));
        assertFalse(sent("onResume"));

        adapter.init(app);
        adapter.onResume(activity);
        HashMap<String, String> args = new HashMap<>();
        args.put("stage", "7");
        adapter.event(app, "level_clear", args);
        adapter.finishLevel("7", "1");
        assertTrue(sent("onResume"));
        assertTrue(sent("onEventObject|level_clear|"));
        assertTrue(MobclickAgent.SENT.toString().contains("stage=7"));
        assertTrue(sent("finishLevel|7"));
    }

    // Pay channels 1..29 map to 21..49, 100..149 to 50..99, anything else to 1
    @Test
    public void payChannelIsConverted() {
        UmengAnalyticsAdapter adapter = new UmengAnalyticsAdapter();
        adapter.pay(6.0, 60.0, 5);
        adapter.pay(6.0, 60.0, 120);
        adapter.pay(6.0, 60.0, 150);
        adapter.pay(6.0, "order", 2, 60.0, 0);
        assertEquals("pay|6.0|60.0|25", MobclickAgent.SENT.get(0));
        assertEquals("pay|6.0|60.0|70", MobclickAgent.SENT.get(1));
        assertEquals("pay|6.0|60.0|1", MobclickAgent.SENT.get(2));
        assertEquals("pay|6.0|order|2|60.0|1", MobclickAgent.SENT.get(3));
    }

    // The second agent sends values that parse as numbers as numbers
    @Test
    public void numericValuesAreSentAsNumbers() {
        UmengAnalytics agent = new UmengAnalytics();
        assertTrue(agent.isEnabled(app));
        HashMap<String, String> values = new HashMap<>();
        values.put("score", "12");
        values.put("hero", "knight");
        agent.trackEvent(app, "battle", values);
        String last = MobclickAgent.SENT.get(MobclickAgent.SENT.size() - 1);
        assertTrue(last, last.startsWith("onEventObject|battle|"));
        assertTrue(last, last.contains("score=12") && last.contains("hero=knight"));
    }
}
