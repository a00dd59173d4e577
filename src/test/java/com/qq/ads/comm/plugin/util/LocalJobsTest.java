/*
 * Tests the plugin's utility jobs under Robolectric, each on input built inside the test. The jobs
 * covered are report pings to a local HTTP server, redirect following, failing algorithm lookups,
 * JSON wrapping, a time-refilled rate limiter, orientation locking and full screen, base64 images,
 * ad sizes, limited concatenation and file moves. Before each test, setUp re-initialises the
 * shared SdkContext with empty settings and clears the static EventReporter.received list, so
 * tests that change settings or read reported events start from the same state.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Pair;
import android.view.WindowManager;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.EventReporter;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The plugin's jobs that work locally, on input made here. */
@RunWith(RobolectricTestRunner.class)
public class LocalJobsTest {

    @Before
    public void setUp() {
        // Empty settings put every setting back to its default, which undoes the settings that
        // longConcatenationsAreRefusedAndReported installs for whichever test runs next.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject());
        // The list is static and outlives each test; without clearing it, index 0 in a later test
        // could hold an event reported by an earlier one.
        EventReporter.received.clear();
    }

    @Test
    public void reportPingsReachTheAddressTheAdGives() throws Exception {
        // Port 0 makes the system pick a free port, and the chosen port is read back from
        // getAddress when the base address is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, so a blocking queue hands each request line
        // to the test thread, and poll with a timeout returns null instead of hanging when nothing
        // arrives.
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Status 204 with length -1 sends no body, so the client's read ends at once, and
            // close finishes the exchange.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AdData ad = new AdData();
            ad.reportUrl = base + "/impression?id=1";
            ReportUtil.reportAd(ad);
            // The recorded string is the method and the path with its query, so a ping sent with
            // another method or an altered query fails this comparison.
            assertEquals("GET /impression?id=1", received.poll(10, TimeUnit.SECONDS));
            ReportHelper.reportAdAction(base + "/click");
            assertEquals("GET /click", received.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion above has
            // failed.
            server.stop(0);
        }
    }

    @Test
    public void relativeRedirectIsFollowedFromTheCurrentAddress() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            // the first answer is a redirect to a path on the same host (the header's name is hidden, so it is given here)
            URL old = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/ad/old");
            // An anonymous subclass fakes the first answer without touching the network: it
            // reports code 302, returns "/ad/new" for any header name, and its connect and
            // disconnect do nothing.
            HttpURLConnection moved = new HttpURLConnection(old) {
                @Override public int getResponseCode() { return 302; }
                @Override public String getHeaderField(String name) { return "/ad/new"; }
                @Override public void connect() { }
                @Override public void disconnect() { }
                @Override public boolean usingProxy() { return false; }
            };
            HttpURLConnection conn = NetworkUtils.followRedirects(moved);
            assertEquals(204, conn.getResponseCode());
            assertEquals("/ad/new", conn.getURL().getPath());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void hiddenAlgorithmNamesTakeTheCodesFailurePaths() throws Exception {
        // RSA, digests and the report cipher name their algorithms in hidden strings, which are "" at run time
        byte[] publicKey = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded();
        try {
            // The call must throw NoSuchAlgorithmException; fail() marks the test failed if it
            // returns normally instead.
            RsaEncryptor.rsaEncryptBlocks(new byte[300], Base64.encodeToString(publicKey, Base64.NO_WRAP));
            fail();
        } catch (NoSuchAlgorithmException expected) {
        }
        // Unlike rsaEncryptBlocks, encryptToBase64 ends in an empty string rather than throwing
        // when the cipher cannot be obtained.
        assertEquals("", RsaEncryptor.encryptToBase64("data"));
        // When no digest can be computed, the input comes back unchanged, so "abc" stays "abc".
        assertEquals("abc", DigestUtils.getStringDigest("abc"));
        // the verifier's key is hidden too: it lets content through, but never empty content
        assertTrue(SignatureVerifier.getInstance().verify("sig", "content"));
        assertFalse(SignatureVerifier.getInstance().verify("sig", ""));
        // without the native cipher a bid price is neither stored nor sent
        BiddingReporter.storeId("bid", 5);
        // The id map stays empty, so storeId kept nothing for "bid".
        assertTrue(BiddingReporter.idMap.isEmpty());
        assertEquals("", ReportJsonBuilder.buildDeviceReport("p1"));
    }

    @Test
    public void jsonWrapperSkipsEmptyKeysAndValues() throws Exception {
        // Five pairs go in and two survive: the empty string value, the null value and the empty
        // key are each dropped. The (Object) cast selects the Object overload of put for null.
        JSONObject json = new JsonWrapper().put("a", 1).put("b", "").put("c", (Object) null).put("", "x").put("d", "v").getJson();
        assertEquals("{\"a\":1,\"d\":\"v\"}", json.toString());
        // Text that does not parse leaves an empty JSON object instead of throwing.
        assertEquals(0, new JsonWrapper("not json").getJson().length());
    }

    @Test
    public void rateLimiterRefillsByElapsedTime() {
        // Time moves only through ShadowSystemClock.advanceBy, so these four calls see no elapsed
        // time between them; the assertions fix that the first three return false and the fourth
        // true.
        RateLimiter limiter = new RateLimiter(2);
        assertFalse(limiter.tryConsume());
        assertFalse(limiter.tryConsume());
        assertFalse(limiter.tryConsume());
        assertTrue(limiter.tryConsume());
        // After a 30 s step, one false and then one true follow, the same pattern as the end of
        // the first run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertFalse(limiter.tryConsume());
        assertTrue(limiter.tryConsume());
        // calls closer together than one refill still add up to a token
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertTrue(limiter.tryConsume());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertFalse(limiter.tryConsume());
    }

    @Test
    public void orientationIsLockedAndRestored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // SENSOR is set first so that the restored value can be told apart from the PORTRAIT value
        // the lock applies.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        OrientationLock lock = new OrientationLock();
        // Robolectric's default display is portrait, which is why the locked orientation is
        // expected to be SCREEN_ORIENTATION_PORTRAIT.
        lock.lockOrientationSafely(activity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        lock.restoreOrientationsSafely();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());

        FullScreenUtil.enterFullScreen(activity);
        // FLAG_FULLSCREEN must be set among the window's layout flags after enterFullScreen.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((FullScreenUtil.getUiFlags(activity) & 32) != 0);
    }

    @Test
    public void imagesDecodeAndScaleFromBase64() {
        // A 4 by 2 source is not square, so a decoder that swapped width and height would fail the
        // checks below.
        Bitmap source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        // Base64.DEFAULT inserts line breaks into the encoding, so the decoder has to accept
        // wrapped input.
        String base64 = Base64.encodeToString(ImageUtils.compressToPng(source, false), Base64.DEFAULT);
        Bitmap decoded = ImageUtil.decodeBase64Bitmap(base64);
        assertEquals(4, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
        // The request is 8 by 8 and the source is 4 wide, and the expected width is 8, so scaling
        // here goes up as well as down.
        assertEquals(8, ImageUtil.decodeScaledBitmap(base64, 8, 8).getWidth());
    }

    @Test
    public void adSizeIsBoundedByTheScreen() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The expected width is the screen width in pixels converted to dp with the same helpers.
        int screenWidthDp = ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context));
        // A width of -1 resolves to the full screen width in dp, and a height of -2 resolves to 0.
        assertEquals(new Pair<>(screenWidthDp, 0), AdSizeUtil.resolveSize(new ADSize(-1, -2), context));
        // Positive sizes come back unchanged.
        assertEquals(new Pair<>(100, 50), AdSizeUtil.resolveSize(new ADSize(100, 50), context));
    }

    @Test
    public void longConcatenationsAreRefusedAndReported() throws Exception {
        // Under default settings the two-character result is within the limit and is returned
        // joined.
        assertEquals("ab", SafeStrings.concatLimited("a", "b"));
        // Settings are keyed by "" here, and the value 3 becomes the length limit.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject().put("", 3));
        // "ab" plus "cd" would be 4 characters, which is over the limit of 3, so the join is
        // refused and the first argument comes back alone.
        assertEquals("ab", SafeStrings.concatLimited("ab", "cd"));
        // The refusal is reported as event 100022, and it is the first event because setUp cleared
        // the list.
        assertEquals(100022, EventReporter.received.get(0).eventId);
    }

    @Test
    public void moveFileCopiesWhenRenameFails() throws Exception {
        File dir = Files.createTempDirectory("move").toFile();
        File in = new File(dir, "in");
        try (FileOutputStream out = new FileOutputStream(in)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The parent directory "missing" does not exist, so renaming into it fails and moveFile
        // has to create the parent and copy the bytes.
        File target = new File(dir, "missing/out");
        assertTrue(PluginFileUtils.moveFile(in, target));
        // The source is gone afterwards, so the copy fallback also deletes the original.
        assertFalse(in.exists());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(target.toPath()));
    }
}
