package app.sdk.click;

import android.view.View;

// Hands a template view's taps to its listener.
public final class ClickUtils {

    public static void setClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
