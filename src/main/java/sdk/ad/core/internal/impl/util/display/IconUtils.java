package sdk.ad.core.internal.impl.util.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.ads.common.view.DisplayUtils;

// Decoding options and sizes for the template's icon.
public final class IconUtils {

    private IconUtils() {
    }

    // options for decoding an ad picture from its local file
    public static BitmapFactory.Options decodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    public static int dpToPx(Context context, int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
