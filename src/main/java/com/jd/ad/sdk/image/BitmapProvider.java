/*
 * Decodes one of two fixed drawable resources into a Bitmap, using the resources of the context
 * returned by AppContextHolder.get(); each call decodes again.
 */
package com.jd.ad.sdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jd.ad.sdk.util.AppContextHolder;
import com.yh.kxxfk.mi.R;

public class BitmapProvider {

    public static Bitmap loadPrimaryBitmap() {
        // Returned as null when no context is available, or when BitmapFactory cannot decode the
        // resource.
        Bitmap bitmap = null;
        if (AppContextHolder.get() != null) {
            bitmap = BitmapFactory.decodeResource(
                    AppContextHolder.get().getResources(), R.drawable.p_z);
        }
        return bitmap;
    }

    public static Bitmap loadSecondaryBitmap() {
        Bitmap bitmap = null;
        if (AppContextHolder.get() != null) {
            bitmap = BitmapFactory.decodeResource(
                    AppContextHolder.get().getResources(), R.drawable.pg1);
        }
        return bitmap;
    }
}
