/*
 * Checks that FeedWidthHelper takes the feed width once, from a view's first global layout.
 */
package app.sdk.ad.helper;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.module.common.util.JsonUtils;
import app.sdk.ad.common.NativeAdEntry;

@RunWith(RobolectricTestRunner.class)
public class FeedWidthHelperTest {

    @Test
    public void feedWidthIsTakenOnceFromTheFirstLayoutAndStored() {
        NativeAdEntry.getInstance().feedRatio = 0.25f;
        View view = new View(RuntimeEnvironment.getApplication());
        FeedWidthHelper.initFeedWidth(view);
        // With a ratio of 0.25 and a first layout 640 pixels wide, the stored width is 640 × 0.25
        // = 160.
        view.layout(0, 0, 640, 100);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(160, FeedWidthHelper.feedWidth);
        // the file and key are hidden strings, so both are ""
        assertEquals(160, JsonUtils.getInt("", "", 0));

        // A 1000-pixel layout would give 250, yet the width stays 160.
        view.layout(0, 0, 1000, 100);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(160, FeedWidthHelper.feedWidth);
    }
}
