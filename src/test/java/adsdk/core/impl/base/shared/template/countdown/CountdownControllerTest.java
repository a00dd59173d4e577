/*
 * Drives a countdown controller with progress and end callbacks against a bare template view, then
 * checks the shown seconds, the skip offer, the finished state and how muting is handed to the
 * template.
 */
package adsdk.core.impl.base.shared.template.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.sdk.core.internal.base.view.BaseTemplateView;

/** The video countdown ticks down in whole seconds, offers skip after the ad's skip time, ends, and mutes the template. */
@RunWith(RobolectricTestRunner.class)
public class CountdownControllerTest {
    @Test
    public void countsDownOffersSkipAndEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The anonymous subclass returns null for both the background image and the video view, so
        // every call below runs with neither view present.
        BaseTemplateView template = new BaseTemplateView(activity) {
            public ImageView getBackgroundImageView() { return null; }
            public TextureVideoView getTextureVideoView() { return null; }
        };
        // Gson fills the ad info from JSON, giving skip mode 1 and a skip time of 5000 ms, which
        // the progress calls below are measured against.
        template.setAdInfo(new Gson().fromJson("{\"skipMode\":1,\"skipTime\":5000}", BaseAdInfo.class));
        CountdownController countdown = new CountdownController(activity, template);
        // The text and mute views are assigned directly rather than inflated, so the assertions
        // read exactly these instances.
        countdown.countdownText = new TextView(activity);
        countdown.muteButton = new ImageView(activity);

        // At 1600 ms of 30000 the remaining time is 28400 ms, and the expected "28" shows it in
        // whole seconds rounded down; 1600 ms is also still below the 5000 ms skip time.
        countdown.onProgress(1600, 30000);
        assertEquals("28", countdown.countdownText.getText().toString());
        assertFalse(countdown.canShowSkipButton());
        assertFalse(countdown.isCountdownFinished());
        // 6000 ms is past the 5000 ms skip time, so skip is now offered.
        countdown.onProgress(6000, 30000);
        assertTrue(countdown.canShowSkipButton());
        countdown.onVideoEnd();
        assertTrue(countdown.isCountdownFinished());

        // Muting is expected to set the template's flag while the mute button stays unselected.
        countdown.onMuteChanged(true);
        assertTrue(template.muted);
        assertFalse(countdown.muteButton.isSelected());
    }
}
