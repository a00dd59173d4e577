// Stand-in for the mediation ad network (no real network): fills or not from its config, draws a placeholder ad view.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class StandInNetwork {
    /** Unit ids that answer "no fill"; every other id loads. */
    public static final Set<String> noFillIds = new HashSet<>();
    /** How long a video "plays" before it counts as watched. */
    public static long videoMillis = 3000;
    public static final int ERROR_NO_FILL = 204;

    public static final Handler main = new Handler(Looper.getMainLooper());

    private StandInNetwork() {
    }

    /** Answers a load on the main thread, as a network callback would. */
    public static void answer(String unitId, Runnable loaded, final LoadError failed) {
        final boolean fill = !noFillIds.contains(unitId == null ? "" : unitId);
        main.post(fill ? loaded : new Runnable() {
            @Override
            public void run() {
                failed.onError(new MMAdError(ERROR_NO_FILL, "no fill"));
            }
        });
    }

    public interface LoadError {
        void onError(MMAdError error);
    }

    /** A placeholder ad: a coloured "AD" area (tap = click) with a close button. */
    public static FrameLayout placeholder(Context context, final Runnable onClick, final Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText("AD");
        body.setContentDescription("ad");
        body.setGravity(Gravity.CENTER);
        body.setBackgroundColor(Color.rgb(30, 90, 160));
        body.setTextColor(Color.WHITE);
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        frame.addView(body, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(context);
        close.setText("X");
        close.setContentDescription("close");
        close.setBackgroundColor(Color.DKGRAY);
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose.run();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Shows the view full screen over the activity. */
    public static void overActivity(Activity activity, View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
