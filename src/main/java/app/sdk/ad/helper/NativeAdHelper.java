/*
 * Fills in a native video ad's picture size for its host. When there are image URLs, it loads the
 * first one; on success it stores the bitmap once, writes its width and height into the video
 * host's extras and logs the ids and size. A failed load is reported to the host. Without URLs, it
 * copies the size of a bitmap already present, or reports an error unless the ad has a video URL,
 * a load error or a particular ad type.
 */
package app.sdk.ad.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import com.xiaomi.onetrack.util.Logger2;
import ObvoLix.model.core.util.image.loader.ImageLoadCallback;
import app.sdk.common.ad.image.ImageLoader;
import app.sdk.ad.common.NativeAdEntry;
import ad.agent.base.AdHost;
import app.ui.card.VideoAdController;

public class NativeAdHelper {

    public static void handleAd(
            final AdHost adHost
    ) {
        // A null host ends the call with no report.
        if (adHost == null) {
            return;
        }
        final VideoAdController videoAd =
                NativeAdEntry.getInstance().createVideoAd(adHost);
        // Without a video ad, an error goes to the host and no image is loaded.
        if (videoAd == null) {
            adHost.reportError(
                    HexDecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 237), "", ""
            );
            return;
        }

        if (videoAd.getImageUrls() != null &&
                videoAd.getImageUrls().size() > 0) {
            // Only the first URL is loaded; the rest are ignored.
            final String url = (String) videoAd.getImageUrls().get(0);

            ImageLoader.getInstance().load(
                    NativeAdEntry.getInstance().getApplication(), url,
                    new ImageLoadCallback() {
                        @Override
                        public void onImageLoaded(String url, Bitmap bitmap) {
                            // A null bitmap is dropped silently, with no error report.
                            if (bitmap == null) {
                                return;
                            }
                            // Only the first bitmap is kept; if one is already set, this callback
                            // changes nothing and logs nothing.
                            if (videoAd.getBitmap() == null) {
                                videoAd.setBitmap(bitmap);
                                AdHost videoHost = videoAd.getHost();
                                if (videoHost == null) {
                                    return;
                                }
                                // Sizes go into the extras of the video ad's own host; without
                                // that host or its extras, the bitmap stays set but no size is
                                // written.
                                final HashMap<String, String> extras = videoHost.getExtras();
                                if (extras == null) {
                                    return;
                                }
                                // Sizes are stored as decimal strings; for example a 640 by 360
                                // bitmap writes "640" and "360".
                                final String width = String.valueOf(
                                        bitmap.getWidth()
                                );
                                extras.put(HexDecryptUtils.decrypt(new byte[]{}, 67), width);
                                final String height = String.valueOf(
                                        bitmap.getHeight()
                                );
                                extras.put(Base64DecryptUtils.decrypt(new byte[]{}, 4), height);

                                // The log line joins the ad id and ad key taken from adHost, the
                                // caller's host.
                                final String format = Base64DecryptUtils.decrypt(new byte[]{}, 191) + 
                                        adHost.getAdId() + HexDecryptUtils.decrypt(new byte[]{}, 102) + 
                                        adHost.getAdKey();
                                Logger2.log(
                                        HexDecryptUtils.decrypt(new byte[]{}, 104),
                                        format
                                );

                                final String format2 = 
                                        Base64DecryptUtils.decrypt(new byte[]{}, 35) + 
                                        bitmap.getWidth() + HexDecryptUtils.decrypt(new byte[]{}, 75) + 
                                        bitmap.getHeight();
                                Logger2.log(
                                        Base64DecryptUtils.decrypt(new byte[]{}, 189),
                                        format2
                                );
                            }
                        }

                        @Override
                        public void onImageFailed(String url, String error) {
                            // The failure report carries the URL and the loader's error text;
                            // nothing is retried.
                            adHost.reportError(
                                    Base64DecryptUtils.decrypt(new byte[]{}, 231), 
                                    Base64DecryptUtils.decrypt(new byte[]{}, 12) + url + 
                                            HexDecryptUtils.decrypt(new byte[]{}, 213) + 
                                            error,
                                    "",
                                    ""
                            );
                        }
                    }
            );
        } else {
            // A bitmap already on the video ad has its size copied into the extras, and nothing
            // further is checked.
            if (videoAd.getBitmap() != null) {
                AdHost videoHost = videoAd.getHost();
                if (videoHost == null) {
                    return;
                }
                final HashMap<String, String> extras = videoHost.getExtras();
                if (extras == null) {
                    return;
                }
                final String width = String.valueOf(
                        videoAd.getBitmap().getWidth()
                );
                extras.put(Base64DecryptUtils.decrypt(new byte[]{}, 112), width);
                final String height = String.valueOf(
                        videoAd.getBitmap().getHeight()
                );
                extras.put(Base64DecryptUtils.decrypt(new byte[]{}, 78), height);
                return;
            }

            // A non-empty video URL ends the call without an error report.
            if (!TextUtils.isEmpty(videoAd.getVideoUrl())) {
                return;
            }
            // The error is reported only when no load error is recorded and the ad type differs
            // from one fixed type; otherwise the call ends silently.
            if (videoAd.getLoadError() == null && !TextUtils.equals(
                    videoAd.getAdType(), HexDecryptUtils.decrypt(new byte[]{}, 231)
            )) {
                adHost.reportError(
                        Base64DecryptUtils.decrypt(new byte[]{}, 178), 
                        Base64DecryptUtils.decrypt(new byte[]{}, 51),
                        "",
                        ""
                );
            }
        }
    }
}
