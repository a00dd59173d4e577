/*
 * Tests TemplateRenderer and TemplateController with ads parsed from JSON inside a Robolectric
 * activity. A successful render puts a WebTemplateView in the container, raises show and sends a
 * VIEW action through the shared Analytics tracker; the reject handler's onClose then undoes it. A
 * detached template must not call pauseTimers, and a missing ad or template fails with 3008 on
 * both paths. container() builds a fresh activity and container for each test.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.template.web.WebTemplateView;
import adsdk.common.core.base.internal.template.controller.TemplateController;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ads.sdk.core.internal.template.render.TemplateRenderer;

@RunWith(RobolectricTestRunner.class)
public class TemplateRenderTest {
    /**
     * Copy-on-write because load callbacks may run on other threads while the test polls.
     */
    private final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final TemplateAd.TemplateAdInteractionListener listener = new TemplateAd.TemplateAdInteractionListener() {
        @Override public void onAdShow() { calls.add("show"); }
        @Override public void onAdClick() { calls.add("click"); }
        @Override public void onAdDismissed() { calls.add("dismissed"); }
        @Override public void onAdRenderFailed(int code, String message) { calls.add("failed " + code); }
    };

    /**
     * Initialises ActivityCallbacks for this test's Application and returns a container already
     * set as the content view, so rendered views are attached.
     */
    private FrameLayout container() {
        ActivityCallbacks.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    // The H5 template shows in the container, VIEW goes to analytics, the listener hears show; close removes it.
    @Test
    public void rendersTemplateAndTracksView() throws Exception {
        FrameLayout container = container();
        BaseAdInfo ad = GsonHolder.b().fromJson("{\"id\":7,\"h5Template\":\"<html><body>ad</body></html>\"}", BaseAdInfo.class);
        // Cleared first so a VIEW left over from an earlier test cannot satisfy the wait below.
        Analytics.getInstance(null).getTracker("").sent.clear();
        TemplateRenderer render = new TemplateRenderer();
        render.render(ad, container, listener);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one child: the render adds the template view and nothing else.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof WebTemplateView);
        assertEquals("[show]", calls.toString());
        List<Action> sent = Analytics.getInstance(null).getTracker("").sent;
        // the tracker is shared: another test's late CLICK may land there too
        for (int i = 0; i < 1000 && !viewSent(sent); i++) {
            Thread.sleep(20);
        }
        assertTrue(viewSent(sent));

        // Closing through the reject handler must both remove the template and tell the listener
        // dismissed.
        render.createRejectHandler().onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertEquals("[show, dismissed]", calls.toString());
    }

    // Taking the template off the screen pauses its own web view, not the timers of every web view in the process.
    @Test
    public void detachedTemplateLeavesOtherWebViewsTimersRunning() {
        FrameLayout container = container();
        WebTemplateView view = new WebTemplateView(container.getContext());
        // A one-element array lets the anonymous WebView subclass record the call, since a
        // captured local must be effectively final.
        final boolean[] timersPaused = {false};
        view.webView = new android.webkit.WebView(container.getContext()) {
            @Override public void pauseTimers() { timersPaused[0] = true; }
        };
        container.addView(view);
        // Adding then removing attaches and detaches the view, and that path must not reach
        // pauseTimers.
        container.removeView(view);
        assertFalse(timersPaused[0]);
    }

    /**
     * Looks for an action named VIEW at any position in the list; an empty list gives false.
     */
    private static boolean viewSent(List<Action> sent) {
        for (int i = 0; i < sent.size(); i++) {
            if ("VIEW".equals(sent.get(i).name)) {
                return true;
            }
        }
        return false;
    }

    // The template loader's request fails without a server; showing with no ad, or an ad without a template, fails with 3008.
    @Test
    public void missingAdOrTemplateFailsWith3008() throws Exception {
        FrameLayout container = container();
        TemplateController controller = new TemplateController();
        controller.loadAd("template-1", new TemplateAd.TemplateAdLoadListener() {
            @Override public void onAdLoaded() { calls.add("loaded"); }
            @Override public void onAdLoadFailed(int code, String message) { calls.add("loadFailed"); }
        });
        // Waits up to about 20 seconds for the failed load, which may be reported off the test
        // thread.
        for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("[loadFailed]", calls.toString());
        calls.clear();
        // The controller holds no ad after the failed load, and the renderer gets an ad without
        // h5Template. Both must report 3008, in call order, by the time the looper has run.
        controller.showAd(container, listener);
        new TemplateRenderer().render(new BaseAdInfo(), container, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed 3008, failed 3008]", calls.toString());
    }
}
