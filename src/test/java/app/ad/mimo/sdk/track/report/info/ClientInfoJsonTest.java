package app.ad.mimo.sdk.track.report.info;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;

@RunWith(RobolectricTestRunner.class)
public class ClientInfoJsonTest {

    /** The field names are hidden (""), so each put replaces the last: the config info ends with its timestamp. */
    @Test
    public void theConfigInfoIsBuiltToItsLastFieldAndAppInfoNeedsAPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityCallbacks.init(context); // the SDK's start (SdkStartup.initAll) does this first
        long before = System.currentTimeMillis();
        JSONObject config = ClientInfoBuilder.buildConfigInfo(context);
        long stamp = config.getLong("");
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
        assertNull(ClientInfoBuilder.buildAppInfo(context, ""));
    }
}
