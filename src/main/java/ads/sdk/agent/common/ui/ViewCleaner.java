package ads.sdk.agent.common.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Frees a view tree: drops the click listeners and removes the children, depth first.
 */
public final class ViewCleaner {
    private ViewCleaner() {
    }

    public static void clearViews(ViewGroup group) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            child.setOnClickListener(null);
            if (child instanceof ViewGroup) {
                clearViews((ViewGroup) child);
            }
        }
        group.removeAllViews();
    }
}
