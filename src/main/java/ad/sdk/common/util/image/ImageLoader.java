package ad.sdk.common.util.image;

import android.graphics.Bitmap;

/**
 * Image loading of the native templates (NativeAdView.loadImage does the loading).
 */
public class ImageLoader {
    public interface ImageLoadListener {
        void onBitmapLoaded(String url, Bitmap bitmap);

        void onLoadFailed(String url, String error);
    }
}
