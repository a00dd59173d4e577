package com.container;

import android.content.Context;
import android.util.AttributeSet;

import com.widget.RatioFrameLayout;

/**
 * The media area of a native card: a frame that keeps its ratio.
 */
public class AdContainerLayout extends RatioFrameLayout {
    public AdContainerLayout(Context context) {
        super(context);
    }

    public AdContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
