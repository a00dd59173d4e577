package com.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that holds a native ad's image or media view.
 */
public class MediaContainer extends FrameLayout {
    public MediaContainer(Context context) {
        super(context);
    }
}
