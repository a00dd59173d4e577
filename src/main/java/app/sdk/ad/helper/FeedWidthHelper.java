/*
 * Computes the feed-ad width once the view is laid out, and matches slot ids against stored
 * digests. The width is kept in feedWidth, which is 320 until the first layout, and is also stored
 * through JsonUtils.
 */
package app.sdk.ad.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.core.module.common.util.JsonUtils;
import app.sdk.common.ad.util.DigestUtil;
import app.sdk.common.ad.sdk.AdModelHolder;
import app.sdk.ad.common.NativeAdEntry;

public class FeedWidthHelper {

    public static int feedWidth = 320;
    public static String activityPosition = "";
    public static String adIds = "";

    public static void initFeedWidth(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first callback, so the width is computed once per
                        // initFeedWidth call.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The view's width times the feed ratio, rounded; for example a 1080-pixel
                        // view with ratio 0.5 gives 540, and the default ratio 1 keeps 1080.
                        final int feed = AdModelHolder.calcFeedWidth(
                                NativeAdEntry.getInstance().getFeedConfig(),
                                view.getWidth()
                        );
                        feedWidth = feed;
                        JsonUtils.putInt(
                                Base64DecryptUtils.decrypt(new byte[]{}, 109), 
                                Base64DecryptUtils.decrypt(new byte[]{}, 68), 
                                feed
                        );
                    }
                }
        );
    }

    // True when the digest of the given id equals one of the stored ids.
    public static boolean matchesSlot(String slotId) {
        // Empty or null ids never match.
        if (TextUtils.isEmpty(slotId)) {
            return false;
        }
        final String codeId = DigestUtil.digest(slotId);
        return adIds.equals(codeId) || activityPosition.equals(codeId);
    }
}
