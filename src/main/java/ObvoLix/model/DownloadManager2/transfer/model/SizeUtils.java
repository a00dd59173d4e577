/*
 * Converts dp to pixels with the display density and truncates toward zero: 14 dp at density 2.75
 * gives 38.
 */
package ObvoLix.model.DownloadManager2.transfer.model;

import android.content.Context;
import android.util.TypedValue;

public final class SizeUtils {

    public static int toPixels(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
