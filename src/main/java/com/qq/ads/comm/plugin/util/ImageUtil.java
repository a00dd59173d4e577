/*
 * Builds bitmaps from Base64 text, optionally scaled to a target size, and looks up drawables by
 * resource name. decodeScaledBitmap reuses decodeBase64Bitmap and frees the unscaled bitmap once a
 * distinct scaled copy exists.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class ImageUtil {

    public static Bitmap decodeBase64Bitmap(String base64Str) {
        if (!TextUtils.isEmpty(base64Str)) {
            // Flag 0 is Base64.DEFAULT. Malformed Base64 makes decode throw
            // IllegalArgumentException, which is not caught here. decodeByteArray returns null for
            // bytes that are not an image.
            byte[] decode = Base64.decode(base64Str, 0);
            if (decode != null && decode.length > 0) {
                return BitmapFactory.decodeByteArray(decode, 0, decode.length);
            }
        }
        return null;
    }

    /**
     * 解码bitmap，并缩放到指定宽高。
     */
    public static Bitmap decodeScaledBitmap(String base64Str, int scaleWidth, int scaleHeight) {
        Bitmap raw = decodeBase64Bitmap(base64Str);
        // Non-positive targets, or a bitmap already at the target size, return the decoded bitmap
        // unchanged.
        if (raw != null
                && scaleWidth > 0
                && scaleHeight > 0
                && (raw.getWidth() != scaleWidth || raw.getHeight() != scaleHeight)) {
            Bitmap scaled = Bitmap.createScaledBitmap(raw, scaleWidth, scaleHeight, true);
            // createScaledBitmap may return the same instance. Recycling only a new copy keeps the
            // returned bitmap usable.
            if (scaled != raw) {
                raw.recycle();
                return scaled;
            }
        }
        return raw;
    }

    public static Drawable getDrawableByName(Context context, String name) {
        if (context != null && !TextUtils.isEmpty(name)) {
            Resources resources = context.getResources();
            if (resources != null) {
                String defType = Base64DecryptUtils.decrypt(new byte[]{}, 0);
                try {
                    // getIdentifier returns 0 when nothing matches. getDrawable(0) then throws,
                    // and the catch turns that into a null result.
                    int drawableId = resources.getIdentifier(name, defType, context.getPackageName());
                    return resources.getDrawable(drawableId);
                } catch (Exception e) {
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 159));
                }
            }
        }

        return null;
    }
}
