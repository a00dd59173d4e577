package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.core.internal.impl.main.ad.reward.RewardAdLoader;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final RewardVideoAd.RewardVideoLoadListener loadListener = new RewardVideoAd.RewardVideoLoadListener() {
        @Override public void onAdRequestSuccess() { calls.add("requested"); }
        @Override public void onAdLoadSuccess() { calls.add("loaded"); }
        @Override public void onAdLoadFailed(int code, String message) { calls.add("failed " + code); }
    };

    // The reward request fails without a server; a ready ad plays in the SDK's activity, which rewards on close.
    @Test
    public void rewardAdLoadsShowsAndRewards() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCallbacks.init(activity.getApplication());
        RewardAdLoader reward = new RewardAdLoader();
        reward.loadAd("reward-1", loadListener);
        for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertEquals(true, calls.get(0).startsWith("failed"));
        calls.clear();

        reward.prepareAssets(GsonHolder.b().fromJson("{\"id\":11}", BaseAdInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", calls.toString());

        reward.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override public void onAdPresent() { calls.add("present"); }
            @Override public void onAdClick() { }
            @Override public void onAdDismissed() { calls.add("dismissed"); }
            @Override public void onAdFailed(String message) { }
            @Override public void onVideoStart() { }
            @Override public void onVideoPause() { }
            @Override public void onVideoComplete() { }
            @Override public void onVideoSkip() { }
            @Override public void onReward() { calls.add("reward"); }
        });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), started.getComponent().getClassName());
        RewardVideoAdActivity player = Robolectric.buildActivity(RewardVideoAdActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.xiaomi.ad.mediation.StandInNetwork.videoMillis));
        player.finish();
        assertEquals("[loaded, present, reward, dismissed]", calls.toString());
    }
}
