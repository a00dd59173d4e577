package app.ad.mimo.sdk.track.report.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.WebSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.client.ClientInfo;

@RunWith(RobolectricTestRunner.class)
public class ClientInfoJsonTest {

    /**
     * The field names are hidden (""), so each put replaces the last: the config info ends with its timestamp. The
     * user agent it asked for is the WebView's default.
     */
    @Test
    public void theConfigInfoIsBuiltToItsLastFieldAndAppInfoNeedsAPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityCallbacks.init(context); // the SDK's start (SdkStartup.initAll) does this first
        long before = System.currentTimeMillis();
        JSONObject config = ClientInfoBuilder.buildConfigInfo(context);
        long stamp = config.getLong("");
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
        assertEquals(WebSettings.getDefaultUserAgent(context), ClientInfo.getUserAgent());
        assertNull(ClientInfoBuilder.buildAppInfo(context, ""));
    }
}
