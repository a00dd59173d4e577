/*
 * Tests PluginUtil, AdChecker, AdDataParser, AdInfoUtil, AdTypeUtil and AdConfigLimits against
 * settings loaded into SdkContext. Before each test the settings are reset to an empty object and
 * EventReporter's recorded events are cleared, so event indexes count from that test. Several
 * tests load new settings part way through to switch between cases.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.Pair;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.pos.PosConfig;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.report.ActionContext;
import com.qq.e.comm.plugin.report.EventReporter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Ad-response parsing, filtering and expiry. Hidden JSON keys are "" at run time, so the responses here use "". */
@RunWith(RobolectricTestRunner.class)
public class AdResponseTest {

    private static void settings(JSONObject json) {
        // Re-initialising replaces the settings read by the utilities, which is why tests call it
        // mid-test to change position settings.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), json);
    }

    @Before
    public void setUp() {
        settings(new JSONObject());
        EventReporter.received.clear();
    }

    @Test
    public void parsesTheAdsOfAPositionAndKeepsThemThroughTheFilter() throws Exception {
        JSONArray ads = new JSONArray().put(new JSONObject().put("", new JSONObject()));
        JSONObject response = new JSONObject().put("", new JSONObject().put("p1", new JSONObject().put("", ads)));
        Pair<JSONArray, Pair<Integer, Integer>> result = PluginUtil.parseResultArray(response, "p1", new ActionContext(), false);
        // The ads array under position p1 comes back as the same object, together with a code pair
        // whose second value is 2000.
        assertEquals(ads, result.first);
        assertEquals(2000, (int) result.second.second);

        PosConfig posConfig = new PosConfig();
        posConfig.posId = "p1";
        posConfig.adType = AdType.NATIVEEXPRESSAD;
        boolean[] filtered = new boolean[1];
        // The single ad is kept, and the flag array stays false because nothing was removed.
        List<JSONObject> kept = PluginUtil.filterItems(ads, posConfig, "req", filtered);
        assertEquals(1, kept.size());
        assertFalse(filtered[0]);
    }

    @Test
    public void responseErrorsGiveTheirCodesAndAreReported() throws Exception {
        // A number under the top key gives (5004, 2001) and records an event with id 7. A missing
        // position gives 2003. An empty ad list gives a null array, code 2005, and event 5025 as
        // the third one recorded.
        assertEquals(new Pair<>(5004, 2001), PluginUtil.parseResultArray(new JSONObject().put("", 7), "p1", null, false).second);
        assertEquals(7, EventReporter.received.get(0).eventId);
        JSONObject noPosition = new JSONObject().put("", new JSONObject());
        assertEquals(new Pair<>(5004, 2003), PluginUtil.parseResultArray(noPosition, "p1", null, false).second);
        JSONObject noAds = new JSONObject().put("", new JSONObject().put("p1", new JSONObject().put("", new JSONArray())));
        Pair<JSONArray, Pair<Integer, Integer>> result = PluginUtil.parseResultArray(noAds, "p1", null, false);
        assertNull(result.first);
        assertEquals(new Pair<>(5004, 2005), result.second);
        assertEquals(5025, EventReporter.received.get(2).eventId);
    }

    private static AdData splashAd(int expireMinutes) {
        AdData ad = new AdData();
        ad.posId = "p1";
        ad.adType = AdType.SPLASH;
        ad.expireMinutes = expireMinutes;
        return ad;
    }

    @Test
    public void expiryComesFromTheAdThenThePositionSettingThenTheDefault() throws Exception {
        // The result is a deadline on the elapsedRealtime clock, which does not advance here, so
        // exact sums match. The ad's own 5 minutes gives now+300000. With none, the position
        // setting of 30 gives now+1800000. A negative setting falls back to 1560 minutes, which is
        // now+93600000.
        long now = SystemClock.elapsedRealtime();
        assertEquals(now + 5 * 60000L, PluginUtil.getTimeoutMillis(splashAd(5)));
        settings(new JSONObject().put("p1", new JSONObject().put("", 30)));
        assertEquals(now + 30 * 60000L, PluginUtil.getTimeoutMillis(splashAd(0)));
        settings(new JSONObject().put("p1", new JSONObject().put("", -1)));
        assertEquals(now + 1560 * 60000L, PluginUtil.getTimeoutMillis(splashAd(0)));
    }

    @Test
    public void anAdIsExpiredOnlyPastItsDeadline() {
        long now = SystemClock.elapsedRealtime();
        // A deadline one millisecond ago is expired and one a minute ahead is not. A deadline of 0
        // never counts as expired.
        assertTrue(PluginUtil.isExpired(now - 1));
        assertFalse(PluginUtil.isExpired(now + 60000));
        assertFalse(PluginUtil.isExpired(0));
    }

    @Test
    public void adChecksRejectMissingInfoApiRangeAndUncachedResources() throws Exception {
        com.qq.e.comm.plugin.model.AdData ad = new com.qq.e.comm.plugin.model.AdData();
        ad.posId = "p1";
        // An ad without adInfo fails. With minApiLevel 1000 and a layout it passes under empty
        // settings. Setting the top key to 1 makes the same ad fail, and clearing both fields also
        // fails.
        assertFalse(AdChecker.passesAllChecks(ad));
        ad.adInfo = new AdInfo();
        ad.adInfo.minApiLevel = 1000;
        ad.adInfo.layoutId = "layout";
        assertTrue(AdChecker.passesAllChecks(ad));
        settings(new JSONObject().put("", 1));
        assertFalse(AdChecker.passesAllChecks(ad));
        ad.adInfo.minApiLevel = 0;
        ad.adInfo.layoutId = null;
        assertFalse(AdChecker.passesAllChecks(ad));
    }

    @Test
    public void adTypesAndInfoAreReadFromTheAdJson() throws Exception {
        // Type 12 is supported and 1 is not, while 38 counts as interactive. Ad info is parsed
        // when the key holds a target string, and an empty object yields null.
        assertTrue(AdDataParser.isSupportedAdType(new JSONObject().put("", 12)));
        assertFalse(AdDataParser.isSupportedAdType(new JSONObject().put("", 1)));
        assertTrue(AdDataParser.isInteractiveAd(new JSONObject().put("", 38)));
        AdInfo info = AdInfoUtil.parseAdInfo(new JSONObject().put("", "x"));
        assertNotNull(info);
        assertEquals("x", info.target);
        assertNull(AdInfoUtil.parseAdInfo(new JSONObject()));
    }

    @Test
    public void aSavedExperimentValueEnablesTheAdType() throws Exception {
        // Position p1 maps key k to 20000, and experiment e1 maps 20000 to 1. The type stays
        // disabled until an ad with expId e1 is saved for k, after which it is enabled. An empty
        // key remains disabled.
        settings(new JSONObject().put("p1", new JSONObject().put("k", 20000)).put("e1", new JSONObject().put("20000", 1)));
        assertFalse(AdTypeUtil.isAdTypeEnabled("k", "p1"));
        com.qq.e.comm.plugin.model.AdData ad = new com.qq.e.comm.plugin.model.AdData();
        ad.expId = "e1";
        AdTypeUtil.saveAdType("k", "p1", ad);
        assertTrue(AdTypeUtil.isAdTypeEnabled("k", "p1"));
        assertFalse(AdTypeUtil.isAdTypeEnabled("", "p1"));
    }

    @Test
    public void adLimitsAreReadPerPlacement() throws Exception {
        settings(new JSONObject().put("c1", new JSONObject().put("", 7)));
        // The limit of 7 stored for c1 applies to the native-express type. Splash under the same
        // placement reads 50, so the stored value is not applied to every type.
        assertEquals(7, AdConfigLimits.getAdLimit(AdType.NATIVEEXPRESSAD, "c1"));
        assertEquals(50, AdConfigLimits.getAdLimit(AdType.SPLASH, "c1"));
    }
}
