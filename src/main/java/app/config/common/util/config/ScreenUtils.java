/*
 * Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, which becomes
 * 28.
 */
package app.config.common.util.config;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    // dp to whole pixels, rounded
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
