/*
 * Builds a ConfigRequest against a local HTTP server and checks that it ends without a successful
 * answer, with Error.NULL_RESPONSE.
 */
package sdk.ads.core.internal.impl.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import sdk.ads.core.internal.impl.request.base.RequestResult;
import sdk.ads.core.internal.impl.request.model.AdConfig;
import sdk.ads.core.internal.impl.request.model.HttpResponse;
import standin.LoopbackHttpServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTest {

    /** The request is built (client, device and app info) and sent; the client's hidden method names leave no answer. */
    @Test
    public void theConfigRequestIsBuiltAndEndsWithoutAnAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // ActivityCallbacks is given the context before the request is built, because the request
        // reads device and app info.
        ActivityCallbacks.init(context);
        LoopbackHttpServer server = new LoopbackHttpServer();
        try {
            // The server has a body for /config, so a failed result comes from the request path
            // and not from a missing page.
            server.files.put("/config", "{}".getBytes());
            AdConfig config = new AdConfig();
            config.adIds = "ad-1";
            config.adCount = 2;
            RequestResult<HttpResponse> result = new ConfigRequest(server.url("/config")).init(context, config);
            assertFalse(result.isSuccessful());
            assertEquals(Error.NULL_RESPONSE, result.getError());
        } finally {
            // Stopping the server in finally frees it even when an assertion fails.
            server.stop();
        }
    }
}
