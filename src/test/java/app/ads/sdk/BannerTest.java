/*
 * Drives BannerPresenter by hand inside a Robolectric activity and checks which
 * BannerInteractionListener events it raises and what it does to the container. Each test loads an
 * ad built with fromJson and idles the main looper so posted work runs. It then calls the
 * presenter's onShown, onItemClick or onClose directly and compares the recorded event list. setUp
 * makes the container the activity's content view, which puts the banner on screen for its
 * exposure.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.analytics.AdReporter;
import ad.banner.BannerPresenter;
import ad.banner.BannerAdView2;
import adkit.runtime.impl.core.base.anim.ButtonAnimationHelper;
import adkit.runtime.impl.core.base.event.TouchInfo;
import adsdk.view.ShownAdView;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * Events are kept in call order, and every test starts with an empty list because JUnit
     * creates a new test instance per test.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;
    private BannerPresenter presenter;
    private final BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
        @Override public void onAdClick() { calls.add("click"); }
        @Override public void onAdShow() { calls.add("show"); }
        @Override public void onAdDismiss() { calls.add("dismiss"); }
        @Override public void onRenderSuccess() { calls.add("rendered"); }
        @Override public void onRenderFail(int code, String message) { calls.add("fail " + code); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric gives each test a new Application, so the callbacks are initialised again
        // here before the presenter is built.
        ActivityCallbacks.init(activity.getApplication());
        container = new FrameLayout(activity);
        activity.setContentView(container);
        presenter = new BannerPresenter(activity, new AdReporter<BaseAdInfo>(activity, "banner"));
    }

    // A banner whose picture is not cached cannot render: the listener hears 3000.
    @Test
    public void bannerWithoutCachedPictureFailsToRender() {
        presenter.load(activity, GsonHolder.b().fromJson("{\"id\":3}", BaseAdInfo.class), container, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[fail 3000]", calls.toString());
        // A null ad fails with 2001 without any looper idle, so that failure is reported while
        // load runs, and it is appended after the earlier 3000.
        presenter.load(activity, null, container, 1f, listener);
        assertEquals("[fail 3000, fail 2001]", calls.toString());
    }

    // A shown banner goes into the container, reports its exposure once it is on screen, then click and close.
    @Test
    public void shownBannerReportsShowClickAndDismiss() {
        presenter.load(activity, GsonHolder.b().fromJson("{\"id\":4}", BaseAdInfo.class), container, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever the load itself reported is dropped, so the assertions see only what onShown
        // and the later calls raise.
        calls.clear();
        BannerAdView2 view = new BannerAdView2(activity);
        presenter.onShown(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container.getChildAt(0) == view);
        // The exposure view goes in as the second child, over the banner, rather than replacing
        // it.
        assertTrue(container.getChildAt(1) instanceof ShownAdView);
        assertEquals("[rendered, show]", calls.toString());

        presenter.onItemClick(view, new TouchInfo());
        // Click and close need no looper idle: both events and the emptying of the container
        // happen within these calls.
        presenter.onClose();
        assertEquals("[rendered, show, click, dismiss]", calls.toString());
        assertEquals(0, container.getChildCount());
    }

    // Closing the banner releases its view: the pulsing download button stops.
    @Test
    public void closingTheBannerStopsItsViewsAnimation() {
        presenter.load(activity, GsonHolder.b().fromJson("{\"id\":4}", BaseAdInfo.class), container, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        BannerAdView2 view = presenter.getBanner();
        view.downloadView = new TextView(activity);
        view.setupDownloadButton();
        // The helper is read before closing so the check looks at the same animation object the
        // closed view owned.
        ButtonAnimationHelper pulse = view.helper;
        presenter.onClose();
        assertFalse(pulse.isRunning());
    }
}
