/*
 * A zero-size view placed in an ad container that turns the platform's attach, detach and
 * window-visibility callbacks into onResume and onPause calls on one listener. Attaching reports
 * resume and detaching reports pause. Window visibility changes only report while the view is
 * attached, so the listener may receive the same call twice in a row and should tolerate repeats.
 */
package adsdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// An empty view put into an ad's container: tells its listener when the container is shown (attached) or hidden.
public class ShownAdView extends View {
    private ShownListener listener;

    public interface ShownListener {
        void onPause();

        void onResume();
    }

    public ShownAdView(ViewGroup container) {
        this(container.getContext());
    }

    public ShownAdView(Context context) {
        super(context);
        // Zero width and height, so the view takes no room in the container.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setOnShownListener(ShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener != null && isAttachedToWindow()) {
            if (visibility == VISIBLE) {
                listener.onResume();
            } else {
                listener.onPause();
            }
        }
    }
}
