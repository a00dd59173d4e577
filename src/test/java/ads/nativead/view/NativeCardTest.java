/*
 * Robolectric tests of native card views built from a CardItemView over an AdHost. Binding shows
 * the ad in the activity's content view, and taps on its click views and close control report
 * CLICK and CLOSE events, under the host's name, to SdkCore. The tests also cover a banner style
 * that widens its container and gives the width back, CardData.release, a second bind being
 * ignored, and the bottom bar view. start attaches SdkCore to a fresh activity.
 */
package ads.nativead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.yh.kxxfk.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;
import ads.sdk.agent.AdData;
import app.ui.card.CardItemView;

/** A native card shows an ad record in the ad container, reports its show, click and close to the ad core. */
@RunWith(RobolectricTestRunner.class)
public class NativeCardTest {
    Activity activity;
    ViewGroup content;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.getInstance().handleActivity(activity);
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * The shared events list is not cleared by these tests, so only its newest entry is checked;
     * the call throws if the list is empty.
     */
    static String lastEvent() {
        List<String> events = SdkCore.getInstance().events;
        return events.get(events.size() - 1);
    }

    @Test
    public void cardShowsTheAdThenReportsClickAndClose() {
        AdHost host = new AdHost("card", "unit", AdHost.TYPE_TEMPLATE);
        host.source = "net";
        AdData data = new AdData();
        data.title = "Play now";
        data.image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        NativeAdView card = new ad.sdk.base.nativead.nativeview.RegionNativeAdView(activity, new CardItemView(activity, host));
        card.bind(data);
        // bind is expected to add the card as the last child of the content view and count one
        // show for the host's name.
        assertEquals(card, content.getChildAt(content.getChildCount() - 1));
        assertEquals("Play now", ((TextView) card.findViewById(R.id.s3x)).getText().toString());
        assertTrue(card.findViewById(R.id.bbg) != null);
        assertEquals(Integer.valueOf(1), SdkCore.getInstance().shows.get("card"));
        // The host's source value is expected to reach BaseAdInfo.adInfoMap when the card is
        // bound.
        assertEquals("net", BaseAdInfo.adInfoMap.get(""));

        card.clickViews.get(0).performClick();
        assertEquals("CLICK:card", lastEvent());
        // The close control is the second child of the R.id.c8l group. Closing reports CLOSE,
        // marks the host done and detaches the card.
        View close = ((ViewGroup) card.findViewById(R.id.c8l)).getChildAt(1);
        close.performClick();
        assertEquals("CLOSE:card", lastEvent());
        assertTrue(host.done);
        assertNull(card.getParent());
    }

    @Test
    public void bannerCardWidensANarrowOrMatchParentContainerAndGivesItsWidthBackOnClose() {
        // The content view starts 100 px wide. A style-7 banner is six times an 80 dp height wide:
        // at density 1.0 that is 80 px high and 480 px wide, so both the container and the card
        // are widened to 480.
        content.getLayoutParams().width = 100;
        AdHost host = new AdHost("banner", "unit", AdHost.TYPE_TEMPLATE);
        host.adStyle = 7;
        NativeAdView card = new ad.sdk.base.nativead.nativeview.BannerNativeAdView(activity, new CardItemView(activity, host));
        card.bind(new AdData());
        // Idling runs the posted work that widens the container before the widths are read.
        shadowOf(Looper.getMainLooper()).idle();
        int height = Math.round(80 * activity.getResources().getDisplayMetrics().density);
        assertEquals(height * 6, content.getLayoutParams().width);
        assertEquals(height * 6, card.getLayoutParams().width);
        card.findViewById(R.id.jji).performClick();
        // Closing from R.id.jji restores the container's earlier width of 100.
        assertEquals(100, content.getLayoutParams().width);
        assertEquals("CLOSE:banner", lastEvent());

        // A MATCH_PARENT container is widened the same way and gets MATCH_PARENT back on close.
        content.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        host = new AdHost("wide", "unit", AdHost.TYPE_TEMPLATE);
        host.adStyle = 7;
        card = new ad.sdk.base.nativead.nativeview.BannerNativeAdView(activity, new CardItemView(activity, host));
        card.bind(new AdData());
        assertEquals(height * 6, content.getLayoutParams().width);
        card.findViewById(R.id.jji).performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getLayoutParams().width);
    }

    @Test
    public void cardDataReleasesItsRequestAndToleratesNone() {
        // release on a CardData built without arguments must not throw. With a host, release marks
        // it done and reports CLOSE.
        new app.ui.card.CardData().release();
        AdHost host = new AdHost("data", "unit", AdHost.TYPE_TEMPLATE);
        new app.ui.card.CardData(activity, host).release();
        assertTrue(host.done);
        assertEquals("CLOSE:data", lastEvent());
    }

    @Test
    public void cardBoundTwiceIsNotShownAgain() {
        AdHost host = new AdHost("twice", "unit", AdHost.TYPE_TEMPLATE);
        NativeAdView card = new ad.sdk.base.nativead.nativeview.RegionNativeAdView(activity, new CardItemView(activity, host));
        card.bind(new AdData());
        // A second bind must add no children and leave the show count at 1.
        int children = card.getChildCount();
        card.bind(new AdData());
        assertEquals(children, card.getChildCount());
        assertEquals(Integer.valueOf(1), SdkCore.getInstance().shows.get("twice"));
    }

    @Test
    public void bottomBarShowsTheCardTextsAndImageThenClosesFromItsCloseButton() {
        AdHost host = new AdHost("bar", "unit", AdHost.TYPE_TEMPLATE);
        CardItemView data = new CardItemView(activity, host);
        // The title and buttonText set on CardItemView are expected in title_text and s3x. After
        // bindData, g4i is INVISIBLE, the image view is as wide as the 40-pixel bitmap, and
        // animatorSet has started.
        data.setTitle("Game");
        data.buttonText = "Get";
        ad.sdk.core.model.AdInfo ad = new ad.sdk.core.model.AdInfo();
        ad.image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        NativeAdView card = new ad.sdk.core.view.nativeview.BottomBarNativeAdView(activity, data);
        card.bindData(ad, "");
        assertEquals("Game", ((TextView) card.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Get", ((TextView) card.findViewById(R.id.s3x)).getText().toString());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.g4i).getVisibility());
        assertEquals(40, card.findViewById(R.id.bbg).getLayoutParams().width);
        assertTrue(card.animatorSet.isStarted());
        // The s3x button text doubles as the click target. Closing from jji removes every child of
        // the card.
        card.findViewById(R.id.s3x).performClick();
        assertEquals("CLICK:bar", lastEvent());
        card.findViewById(R.id.jji).performClick();
        assertEquals("CLOSE:bar", lastEvent());
        assertEquals(0, card.getChildCount());
    }
}
