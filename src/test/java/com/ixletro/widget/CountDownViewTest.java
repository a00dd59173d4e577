/*
 * Checks that a CountDownView given a 5000 ms length but started with 1000 ms left calls its
 * listener's onFinish exactly once after the main looper's clock moves 1100 ms.
 */
package com.ixletro.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A count-down resumed with time left ends when that time is up. */
@RunWith(RobolectricTestRunner.class)
public class CountDownViewTest {
    @Test
    public void aResumedCountDownRunsForTheTimeLeft() {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener change the count, because captured
        // locals must be effectively final.
        final int[] finished = {0};
        view.setCountDownTimerListener(new CountDownView.CountDownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        view.setTimeLength(5000);
        view.startCountDown(1000);
        // 1100 ms is past the 1000 ms left but far short of the 5000 ms length, so a finish here
        // shows the timer ran for the time left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1, finished[0]);
    }
}
