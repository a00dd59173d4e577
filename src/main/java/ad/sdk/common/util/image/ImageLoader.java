/*
 * Adapts the app's image loader callback to this package's ImageLoadListener, passing the URL and
 * the bitmap or error through unchanged.
 */
package ad.sdk.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Image loading of the native templates: the app's image loader does the loading.
 */
public class ImageLoader {
    public interface ImageLoadListener {
        void onBitmapLoaded(String url, Bitmap bitmap);

        void onLoadFailed(String url, String error);
    }

    public static void load(Context context, String url, final ImageLoadListener listener) {
        // Both outcomes are forwarded as they arrive, and listener is called without a null check,
        // so it must not be null.
        app.sdk.common.ad.image.ImageLoader.getInstance().load(context, url, new app.ad.base.util.ImageLoader.Request.Callback() {
            @Override
            public void onImageLoaded(String loadedUrl, Bitmap bitmap) {
                listener.onBitmapLoaded(loadedUrl, bitmap);
            }

            @Override
            public void onImageFailed(String failedUrl, String error) {
                listener.onLoadFailed(failedUrl, error);
            }
        });
    }
}
