/*
 * Shows a skip control for a splash view, with a per-second countdown driven by a Runnable posted
 * to the view's own message queue. configure stores the starting count and the listener, and
 * routes clicks on the whole view to that listener; startCountdown then clamps the count and posts
 * the first tick. Each tick refreshes the text, counts down only while the window has focus, and
 * calls onSkip once the count drops below zero. Focus changes set the shared windowFocused flag
 * that every tick reads.
 */
package com.jd.ad.sdk.core.express.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yh.kxxfk.mi.R;

import java.util.Locale;

public class JadRectangleSkipView extends FrameLayout {

    public TextView          countText;
    public int               countdown;
    public OnSkipListener    listener;
    public boolean           windowFocused = true;

    /**
     * Reposts itself every 1000 ms until the count goes negative. With countdown 5 and steady
     * focus it runs six times (5→4, …, 0→-1) and calls onSkip at about five seconds. Without focus
     * the count holds but ticks keep arriving, so the countdown pauses rather than stops.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countText == null) {
                return;
            }

            countText.setText(String.format(Locale.getDefault(), "", countdown));

            if (windowFocused) {
                countdown--;
            }

            if (countdown < 0) {
                if (listener != null) {
                    listener.onSkip(JadRectangleSkipView.this);
                }
            } else {
                postDelayed(countdownRunnable, 1000);
            }
        }
    };

    public JadRectangleSkipView(Context context) {
        super(context);
        initView(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused = hasWindowFocus;
    }

    public boolean isWindowFocused() {
        return windowFocused;
    }

    private void initView(Context context) {
        View skip = LayoutInflater.from(context).inflate(R.layout.kov, null);
        countText = skip.findViewById(R.id.tv_count);
        addView(skip);
    }

    public void configure(int countdown, final OnSkipListener listener) {
        this.countdown = countdown;
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a later configure call replaces the listener
                // that clicks reach.
                if (JadRectangleSkipView.this.listener != null) {
                    JadRectangleSkipView.this.listener.onClick(v);
                }
            }
        });
    }

    public void configure(OnSkipListener listener) {
        configure(5, listener);
    }

    public void startCountdown() {
        // Counts outside 1..30, such as 0 or 45, fall back to 5.
        if (countdown < 1 || countdown > 30) {
            countdown = 5;
        }
        post(countdownRunnable);
    }

    public interface OnSkipListener {

        void onSkip(View v);

        void onClick(View v);
    }

}
