/*
 * Two Robolectric tests build a NativeTemplateView from a request wrapped in an ObvoLix AdHost
 * plus a NativeAdData, call show, and check what appears on screen and what is reported to
 * SdkCore. The first follows the default style through show, click and close and checks that the
 * card's bitmap is recycled. The second sets adStyle 9 and checks the icon's size after an exact
 * 300-pixel-wide layout.
 */
package ObvoLix.model.ads.nativead.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.yh.kxxfk.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ObvoLix.model.ads.data.AdHost;
import ObvoLix.model.ads.data.NativeAdData;
import ObvoLix.model.ads.nativead.NativeAdOptions;
import ad.agent.base.SdkCore;

/**
 * The ObvoLix native template shows its ad's texts and image, reports the show and a tap, closes from its button; a
 * frame style shows the ad's icon over the card, its close button on the icon's corner.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplateViewTest {
    @Test
    public void cardShowsTheAdThenReportsClickAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.getInstance().handleActivity(activity);
        ad.agent.base.AdHost request = new ad.agent.base.AdHost("obvo", "unit", ad.agent.base.AdHost.TYPE_TEMPLATE);
        NativeAdData ad = new NativeAdData();
        ad.headline = "Game";
        ad.description = "Play it";
        ad.title = "Get";
        ad.image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        NativeTemplateView card = new NativeTemplateView(activity, new NativeAdOptions(new AdHost(request), ad));
        // After show, the card is expected to have a parent, the headline in R.id.j39, the title
        // on actionButton, an image view R.id.bbg, and one show counted under the request name
        // "obvo".
        card.show(ad);
        assertTrue(card.getParent() != null);
        assertEquals("Game", ((TextView) card.findViewById(R.id.j39)).getText().toString());
        assertEquals("Get", card.actionButton.getText().toString());
        assertTrue(card.findViewById(R.id.bbg) != null);
        assertEquals(Integer.valueOf(1), SdkCore.getInstance().shows.get("obvo"));
        List<String> events = SdkCore.getInstance().events;
        card.actionButton.performClick();
        assertEquals("CLICK:obvo", events.get(events.size() - 1));
        // The bitmap reference is kept before closing so that it can still be checked for
        // recycling after close detaches the card.
        Bitmap copy = card.mBitmap;
        card.closeButton.performClick();
        assertEquals("CLOSE:obvo", events.get(events.size() - 1));
        assertNull(card.getParent());
        assertTrue(copy.isRecycled());
    }

    @Test
    public void frameCardShowsTheIconOverTheCardBelowItsCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.getInstance().handleActivity(activity);
        ad.agent.base.AdHost request = new ad.agent.base.AdHost("frame", "unit", ad.agent.base.AdHost.TYPE_TEMPLATE);
        request.adStyle = 9;
        NativeAdData ad = new NativeAdData();
        ad.icon = new View(activity);
        NativeTemplateView card = new NativeTemplateView(activity, new NativeAdOptions(new AdHost(request), ad));
        card.show(ad);
        // Measuring and laying out at exactly 300 by heightPx gives the icon real sizes to
        // compare.
        card.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(card.heightPx, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 300, card.heightPx);
        // The icon is expected to shrink by half the close button's width in both directions,
        // leaving room for the button on its corner. For example, a 40-pixel button gives a margin
        // of 20, so the icon is 280 wide and heightPx minus 20 high.
        int margin = card.closeButton.getWidth() / 2;
        assertEquals(300 - margin, ad.icon.getWidth());
        assertEquals(card.heightPx - margin, ad.icon.getHeight());
    }
}
