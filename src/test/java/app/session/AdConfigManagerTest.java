/*
 * Tests AdConfigManager's storage of server ad ids across a rebuilt singleton, its event upload to
 * a loopback HTTP server, and its counters and gzip helpers. setUp clears the singleton and points
 * EventUploader at the server; tearDown blanks that address and stops the server.
 */
package app.session;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.store.ads.common.EventUploader;
import app.session.store.ads.config.AdConfigManager;
import app.utils.AppState;
import standin.LoopbackHttpServer;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    LoopbackHttpServer server;

    @Before
    public void setUp() throws Exception {
        AppState.context = RuntimeEnvironment.getApplication();
        AdConfigManager.instance = null;
        server = new LoopbackHttpServer();
        EventUploader.serverUrl = server.url("/event");
    }

    @After
    public void tearDown() {
        EventUploader.serverUrl = "";
        server.stop();
    }

    @Test
    public void serverIdsAreKeptAcrossRestartsAndEventsReachTheServer() throws Exception {
        AdConfigManager.getInstance().parseAdIds("{\"splash\":\"id-1\",\"limit\":3}");
        // Dropping and rebuilding the singleton leaves stored preferences, read by
        // loadAdIdsFromPrefs, as the only source of the ids.
        AdConfigManager.instance = null;
        AdConfigManager restarted = AdConfigManager.getInstance();
        restarted.loadAdIdsFromPrefs();
        assertEquals("id-1", restarted.adIds.get("splash"));
        assertEquals(3, restarted.adIds.get("limit"));

        HashMap<String, String> params = new HashMap<>();
        params.put("count", "7");
        params.put("slot", "top");
        restarted.reportEvent("ad_show", params);
        // The upload runs off the test thread; this polls up to five seconds for the server to
        // record it.
        for (int i = 0; i < 100 && server.received.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Each received entry is the path, a space, then the body; a limit of 2 keeps spaces
        // inside the body.
        String[] sent = server.received.get(0).split(" ", 2);
        assertEquals("/event", sent[0]);
        JSONObject body = new JSONObject(sent[1]);
        assertEquals("ad_show", body.getString("event"));
        // The count given as the string 7 arrives as the number 7, while slot stays a string.
        assertEquals(7, body.getJSONObject("params").get("count"));
        assertEquals("top", body.getJSONObject("params").get("slot"));
    }

    @Test
    public void countersPayloadAndCompression() {
        AdConfigManager manager = AdConfigManager.getInstance();
        // Counters start at zero and add up: 0 + 2 = 2, then 2 + 3 = 5.
        assertEquals(2, manager.incrementCounter("shown", 2));
        assertEquals(5, manager.incrementCounter("shown", 3));
        assertEquals("", manager.decryptAdPayload("payload"));
        assertEquals("text", new String(AdConfigManager.gunzip(manager.gzip("text"))));
        assertEquals(null, AdConfigManager.gunzip("not gzip".getBytes()));
    }
}
