package app.ad.base.util;

import android.graphics.Bitmap;

/**
 * Image loading of the fuller bottom-bar card (app.ui.card.NativeCardView.loadImage does the loading).
 */
public class ImageLoader {
    public static class Request {
        public interface Callback {
            void onImageLoaded(String url, Bitmap bitmap);

            void onImageFailed(String url, String error);
        }
    }
}
