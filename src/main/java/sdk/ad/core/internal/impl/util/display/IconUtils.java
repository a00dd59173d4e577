package sdk.ad.core.internal.impl.util.display;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

// Decoding options for the template's icon.
public final class IconUtils {

    private IconUtils() {
    }

    // options for decoding an ad picture from its local file
    public static BitmapFactory.Options decodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }
}
