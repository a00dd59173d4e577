package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ads.sdk.core.loader.cache.AdRequestQueue;
import app.ads.sdk.core.loader.cache.AdRequester;
import app.ads.sdk.core.loader.util.error.AdError;
import app.ads.sdk.loader.core.cache.AdLoadListener;
import app.ads.sdk.loader.core.cache.model.AdRequestInfo;
import app.ads.sdk.loader.core.cache.request.AdLoadManager;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {
    private final CountDownLatch done = new CountDownLatch(1);
    private final int[] code = {1};
    private final boolean[] loaded = {false};

    @Before
    public void setUp() {
        ActivityCallbacks.init(RuntimeEnvironment.getApplication());
    }

    private AdRequestInfo request() {
        AdRequestInfo request = new AdRequestInfo();
        request.tagId = "1.234";
        request.adPosition = "0";
        request.listener = new AdLoadListener() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> ads) {
                loaded[0] = true;
                done.countDown();
            }

            @Override
            public void onAdFailed(AdError error) {
                code[0] = error.getCode();
                done.countDown();
            }
        };
        return request;
    }

    // The queue signs and sends the request; the server address is hidden, so no answer comes and it fails with that code.
    @Test
    public void requestWithoutServerAnswerFailsWithNullResponse() throws Exception {
        new AdRequestQueue().submitAd(request());
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(false, loaded[0]);
        assertEquals(Error.NULL_RESPONSE.value(), code[0]);
    }

    // An ad server address with no path after its host (bare, or a query straight after it) still makes a request,
    // and a GET request's parameters join a query its address already has.
    @Test
    public void serverAddressWithoutPathMakesARequest() {
        try {
            AdRequester.serverUrl = "http://127.0.0.1:8080?app=1";
            assertEquals("127.0.0.1:8080", AdRequester.getInstance().createRequest().getHost());
            AdRequester.serverUrl = "http://127.0.0.1:8080";
            assertEquals("", AdRequester.getInstance().createRequest().getPath());
            HttpRequest withQuery = HttpRequest.create("http://127.0.0.1:8080/ad?app=1");
            withQuery.addParam("v", "2");
            assertEquals("http://127.0.0.1:8080/ad?app=1&v=2", withQuery.buildUrl());
        } finally {
            AdRequester.serverUrl = "";
        }
    }

    // Without a network the manager fails at once and queues nothing.
    @Test
    public void managerFailsWithoutNetwork() throws Exception {
        AdLoadManager manager = (AdLoadManager) AdLoadManager.getInstance();
        manager.load(request());
        assertEquals(0, done.getCount());
        assertEquals(0, manager.queue.running.size());
    }
}
