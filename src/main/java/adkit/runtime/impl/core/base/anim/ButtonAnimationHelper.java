/*
 * Scales an attached view from 1 to 1.1 and back over one second, either once or repeating until
 * stopped. attach must come before start, because start quietly returns while no target is set.
 */
package adkit.runtime.impl.core.base.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

// Pulses a call-to-action button (scale up and back, repeating).
public class ButtonAnimationHelper {
    private final boolean once;
    private View target;
    private ObjectAnimator animator;

    public ButtonAnimationHelper(boolean once) {
        this.once = once;
    }

    public void attach(View view) {
        target = view;
    }

    public void start() {
        if (target == null) {
            return;
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
        animator.setDuration(1000);
        // With once set, a single one-second cycle plays. Otherwise INFINITE repeats the cycle
        // until stop cancels it.
        animator.setRepeatCount(once ? 0 : ValueAnimator.INFINITE);
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /**
     * Cancelling leaves the view at whatever scale the pulse had reached, and dropping the
     * animator makes isRunning return false afterwards.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
