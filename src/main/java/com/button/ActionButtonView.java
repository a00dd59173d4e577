/*
 * Frame layout wrapping a single white-text TextView. The button colour paints the text view's
 * background, while the pressed colour is set as a foreground on the frame.
 */
package com.button;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A native card's action button: a text on a coloured face, with a ripple colour for its pressed state.
 */
public class ActionButtonView extends FrameLayout {
    private final TextView buttonView;

    public ActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonView = new TextView(context);
        buttonView.setTextColor(0xFFFFFFFF);
        // Padding is in raw pixels, so the button's inner spacing looks smaller on denser screens.
        buttonView.setPadding(24, 12, 24, 12);
        addView(buttonView);
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setButtonColor(int color) {
        buttonView.setBackgroundColor(color);
    }

    public void setRipplesColor(int color) {
        StateListDrawable ripples = new StateListDrawable();
        // Only the pressed state has a drawable; in every other state the foreground shows
        // nothing.
        ripples.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        setForeground(ripples);
    }
}
