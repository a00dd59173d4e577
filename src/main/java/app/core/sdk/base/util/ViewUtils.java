package app.core.sdk.base.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a view out of its parent.
 */
public class ViewUtils {
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
