package ObvoLix.model.ads.nativead.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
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

/** The ObvoLix native template shows its ad's texts and image, reports the show and a tap, closes from its button. */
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
        card.show(ad);
        assertTrue(card.getParent() != null);
        assertEquals("Game", ((TextView) card.findViewById(R.id.j39)).getText().toString());
        assertEquals("Get", card.actionButton.getText().toString());
        assertTrue(card.findViewById(R.id.bbg) != null);
        assertEquals(Integer.valueOf(1), SdkCore.getInstance().shows.get("obvo"));
        List<String> events = SdkCore.getInstance().events;
        card.actionButton.performClick();
        assertEquals("CLICK:obvo", events.get(events.size() - 1));
        Bitmap copy = card.mBitmap;
        card.closeButton.performClick();
        assertEquals("CLOSE:obvo", events.get(events.size() - 1));
        assertNull(card.getParent());
        assertTrue(copy.isRecycled());
    }
}
