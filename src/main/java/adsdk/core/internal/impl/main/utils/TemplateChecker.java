package adsdk.core.internal.impl.main.utils;

import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;

import android.text.TextUtils;

public final class TemplateChecker {

    // templates that show the app's own assets (icon, screenshots) beside the video
    public static boolean isTemplateWithAssets(String templateType) {
        return !TextUtils.isEmpty(templateType) && templateType.startsWith(RewardTemplateType.TEMPLATE_6.name());
    }
}
