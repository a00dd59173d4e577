/*
 * Turns a requested ad size into a width and height in dp that fit the screen. Invalid dimensions
 * only log a warning, and a pair is always returned.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

public class AdSizeUtil {
    public static Pair<Integer, Integer> resolveSize(ADSize size, Context context) {
        // A width of -1 is accepted. Any other non-positive width logs a warning, and below it
        // still falls back to the screen width.
        if (size.getWidth() <= 0 && size.getWidth() != -1) {
            GDTLogger.w(Base64DecryptUtils.decrypt(new byte[]{}, 57), null);
        }

        if (size.getHeight() <= 0 && size.getHeight() != -2) {
            GDTLogger.w(HexDecryptUtils.decrypt(new byte[]{}, 194), null);
        }

        int screenWidth = ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context));
        int screenHeight = ScreenUtils.pxToDp(context, ScreenUtils.getScreenHeight(context));
        // A non-positive width becomes the screen width, but a non-positive height (including -2)
        // becomes 0. Example on a 360x640 dp screen: width -1 and height -2 give (360, 0); width
        // 400 and height 700 give (360, 640).
        int adWidth = size.getWidth() <= 0 ? screenWidth : size.getWidth();
        int adHeight = Math.max(size.getHeight(), 0);
        int minWidth = Math.min(adWidth, screenWidth);
        int minHeight = Math.min(adHeight, screenHeight);

        return new Pair<Integer, Integer>(minWidth, minHeight);
    }
}
