package app.sdk.common.util.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hands the screen back from an ad container.
 */
public class ContainerUtils {
    /** The splash is over: its container leaves the screen and the game shows again. */
    public static void showFeed(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
