/*
 * Binds a TextView to NativeAdController with an empty BaseAdInfo and checks that showing and then
 * clicking the view reach NativeAdInteractionListener in that order.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.impl.internal.base.nativead.controller.NativeAdController;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    // A native ad view bound to the controller reports its exposure once shown, then each click.
    @Test
    public void boundViewReportsShowAndClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCallbacks.init(activity.getApplication());
        TextView view = new TextView(activity);
        view.setText("ad");
        // The view is the activity's content view, so it is attached and visible when the
        // controller looks for its exposure.
        activity.setContentView(view);
        final List<String> calls = new ArrayList<>();
        NativeAdController controller = new NativeAdController();
        controller.setAdInfo(new BaseAdInfo());
        controller.bindAd(view, new NativeAd.NativeAdInteractionListener() {
            @Override public void onAdShow() { calls.add("show"); }
            @Override public void onAdClick() { calls.add("click"); }
        });
        // The looper is idled before the click so the exposure, recorded as show, comes first.
        // performClick then records click with no further idling.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        assertEquals("[show, click]", calls.toString());
    }
}
