/*
 * The setters store the ratio or orientation and request a new layout; onMeasure then swaps one
 * measure spec for an exact size derived from the other before normal FrameLayout measuring.
 */
package com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps a width:height ratio: in landscape (orientation 0) its height follows its width, in
 * portrait its width follows its height.
 */
public class RatioFrameLayout extends FrameLayout {
    /**
     * Width divided by height; the default 0, or any value not above 0, turns the ratio off so the
     * frame measures like a plain FrameLayout.
     */
    private float ratio;
    /**
     * 0 takes the given width and derives the height; any other value takes the height and derives
     * the width.
     */
    private int screenOrientation;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            if (screenOrientation == 0) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Example: width 1080 with ratio 1.5 gives an exact height of 720; the cast drops
                // any fraction.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // Example: height 600 with ratio 0.75 gives an exact width of 450.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
