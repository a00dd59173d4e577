/*
 * Checks under Robolectric that passing null image params to setImageViewParams on a ready
 * countdown card clears adReady, marks its request done and leaves ERROR:countdown as the newest
 * core event.
 */
package ObvoLix.model.DpUtils.ad.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ObvoLix.model.DpUtils.ad.CardItemView;
import ObvoLix.model.DpUtils.host.AdHost;
import ad.agent.base.SdkCore;

/** The countdown native card: an ad without its image is not shown and its request ends failed. */
@RunWith(RobolectricTestRunner.class)
public class CountdownNativeAdViewTest {
    @Test
    public void missingImageEndsTheRequestFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHost host = new AdHost("countdown", "unit", AdHost.TYPE_TEMPLATE);
        CountdownNativeAdView card = new CountdownNativeAdView(activity, new CardItemView(activity, host));
        // adReady is forced true first, so the assertFalse below proves that
        // setImageViewParams(null) cleared it, not that it was never set.
        card.adReady = true;
        card.setImageViewParams(null);
        assertFalse(card.adReady);
        assertTrue(host.done);
        // The events list lives in the SdkCore singleton and this test does not clear it, so only
        // the last entry is checked.
        List<String> events = SdkCore.getInstance().events;
        assertEquals("ERROR:countdown", events.get(events.size() - 1));
    }
}
