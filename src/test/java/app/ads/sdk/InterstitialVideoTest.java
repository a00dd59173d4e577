/*
 * Builds InterstitialVideoTemplate around an InterstitialVideoView and an ad parsed from JSON with
 * a video URL and rewardAutoSkip set. It swaps the template's feedAds label for a plain TextView
 * the test can read, and feeds it onProgress and onVideoEnd by hand instead of playing a video.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.ad.core.internal.impl.template.video.InterstitialVideoTemplate;

// The interstitial video presenter: count-down of the seconds left, and the end of the video closes the ad.
@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoTest {

    @Test
    public void countsDownAndClosesAtTheEnd() {
        Context context = RuntimeEnvironment.getApplication();
        BaseAdInfo ad = GsonHolder.b().fromJson("{\"videoUrl\":\"v.mp4\",\"rewardAutoSkip\":true}", BaseAdInfo.class);
        InterstitialVideoTemplate presenter = new InterstitialVideoTemplate(context, new InterstitialVideoView(context), ad);
        // The label is replaced before any progress arrives, so the text written by onProgress
        // lands in a view the test owns.
        presenter.feedAds = new TextView(context);
        final List<String> calls = new ArrayList<>();
        presenter.lastPosition(new InterstitialVideoView.d_2() {
            public void onVideoStart() { calls.add("start"); }
            public void onVideoPause() { calls.add("pause"); }
            public void onVideoResume() { calls.add("resume"); }
            public void onVideoEnd() { calls.add("end"); }
            public void a() { calls.add("dismiss"); }
            public void a(View view) { calls.add("close"); }
        });

        // 7000 - 2400 leaves 4600 ms, and the label is expected to read 5, so the 4.6 seconds are
        // not cut down to 4.
        presenter.onProgress(2400, 7000);
        assertEquals("5", presenter.feedAds.getText().toString());

        presenter.onVideoEnd();
        // Ending the video must record end and then close and nothing else, so the callback
        // recorded as dismiss must not fire.
        assertEquals("[end, close]", calls.toString());
    }
}
