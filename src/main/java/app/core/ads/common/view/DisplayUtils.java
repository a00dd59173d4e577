/*
 * Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5, which gives 5.
 */
package app.core.ads.common.view;

import android.content.Context;

/**
 * dp 转像素
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
