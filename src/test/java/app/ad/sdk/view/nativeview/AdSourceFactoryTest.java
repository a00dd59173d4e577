/*
 * Builds the card around a template ad host, gives it a bitmap, and checks what recycle does: the
 * bitmap is freed, the field is cleared, the host is marked done and a CLOSE event for the host is
 * the last one recorded.
 */
package app.ad.sdk.view.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;
import app.ui.card.CardItemView;

/** The fuller bottom-bar card: recycling it ends its request and frees the bitmap it copied. */
@RunWith(RobolectricTestRunner.class)
public class AdSourceFactoryTest {
    @Test
    public void recycleEndsTheRequestAndFreesTheCopiedBitmap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHost host = new AdHost("full", "unit", AdHost.TYPE_TEMPLATE);
        AdSourceFactory card = new AdSourceFactory(activity, new CardItemView(activity, host));
        // A 4x4 bitmap is enough, since only its recycled state is checked.
        Bitmap copy = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
        card.cachedBitmap = copy;
        card.recycle();
        assertTrue(copy.isRecycled());
        assertNull(card.cachedBitmap);
        assertTrue(host.done);
        // The events list belongs to the SdkCore singleton and may hold earlier entries, so only
        // its last entry is checked; "full" is the host's first constructor argument.
        List<String> events = SdkCore.getInstance().events;
        assertEquals("CLOSE:full", events.get(events.size() - 1));
    }
}
