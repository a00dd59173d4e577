/*
 * Singleton that loads a URL as a bitmap through Glide and passes it to the callback's
 * onImageLoaded, or calls onImageFailed with the URL and a fixed message.
 */
package app.sdk.common.ad.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an ad's picture as a bitmap (Glide, as the native cards do) and calls back with it or the failure.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, final String url, final app.ad.base.util.ImageLoader.Request.Callback callback) {
        // Glide ties the request to the given context's lifecycle; with an application context,
        // the request lasts as long as the app.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onImageLoaded(url, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onImageFailed(url, "load failed");
            }

            // Nothing to release here, because the target keeps no bitmap of its own.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
