/*
 * Declares the click callback for an ad card, which receives the card's view holder, a list of
 * views and frame layout parameters.
 */
package app.core.ad.card;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import app.ui.card.AdViewHolder;

/**
 * Callbacks of an ad card.
 */
public class CardCallbacks {
    public interface OnClickListener {
        void onClick(AdViewHolder holder, List<View> views, FrameLayout.LayoutParams params);
    }
}
