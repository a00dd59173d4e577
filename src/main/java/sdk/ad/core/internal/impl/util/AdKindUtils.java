package sdk.ad.core.internal.impl.util;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

// Ad-kind checks of the interstitial video template.
public final class AdKindUtils {

    private AdKindUtils() {
    }

    // true for an ad that has no video to play (a picture ad shown in the video template)
    public static boolean hasNoVideo(BaseAdInfo info) {
        return info != null && TextUtils.isEmpty(info.getVideoUrl());
    }
}
