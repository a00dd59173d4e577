package ad.sdk.nativead.view;

import android.view.View;

import app.ui.card.CardItemView;

/**
 * Binds a native ad to the views of a template.
 */
public class NativeAdBinder {
    /** The ids of the template's media view and logo panel under its root. */
    public static class ViewIds extends CardItemView {
        public ViewIds(View root) {
            super(root);
        }
    }
}
