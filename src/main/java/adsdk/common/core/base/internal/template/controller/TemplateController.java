package adsdk.common.core.base.internal.template.controller;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.common.core.base.internal.load.AdLoader;
import adsdk.common.core.base.internal.load.data.AdData;
import adsdk.common.core.base.internal.load.manager.AdLoadManager;
import app.ad.mimo.sdk.track.report.AdLogger;
import adsdk.common.core.base.internal.utils.error.AdInfo;

public class TemplateController {

    public AppContextHolder activityPosition = new AppContextHolder();
    public BaseAdInfo feedAds;
    public TemplateAd.TemplateAdLoadListener adIds;

    public void loadAd(String appId, TemplateAd.TemplateAdLoadListener templateAdListener) {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 220));

        adIds = templateAdListener;

        AdData adData = new AdData();
        adData.adPos = 1;
        adData.adIds = appId;
        adData.adWidth = String.valueOf(0);
        adData.loadListener = new AdLoader() {
            @Override
            public void onLoadFailed(AdInfo adIds) {
                AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 167),
                        Base64DecryptUtils.decrypt(new byte[]{}, 72) + adIds.getAdIds());
                failLoad(adIds);
            }

            @Override
            public void onAdsLoaded(List<BaseAdInfo> mimoAdInfoList) {
                if (mimoAdInfoList == null || mimoAdInfoList.size() <= 0) {
                    TemplateController.this.failLoad(new AdInfo(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo feedInfo = mimoAdInfoList.get(0);
                if (feedInfo == null) {
                    TemplateController.this.failLoad(new AdInfo(MimoAdError.ERROR_2001));
                    return;
                }
                AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 213),
                        Base64DecryptUtils.decrypt(new byte[]{}, 152));
                TemplateController.this.handleWeight(feedInfo);
                TemplateController.this.onFeedLoaded(feedInfo);

            }
        };

        AdLoadManager.getInstance().loadAd(adData);
    }

    public final void failLoad(AdInfo error) {
        String errorMs = Base64DecryptUtils.decrypt(new byte[]{}, 90) + error.getAdIds()
                + HexDecryptUtils.decrypt(new byte[]{}, 27) + error.getErrorMsg();
        AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 231), errorMs);
        if (adIds != null) {
            adIds.onAdLoadFailed(error.getAdIds(), error.getErrorMsg());
        }
    }

    // Hands the DSP weights to the load listener by reflection when the listener's class matches.
    public final void handleWeight(BaseAdInfo advertisementEntity) {
        if (advertisementEntity.getDspWeight() == null) {
            AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 231));
            return;
        }
        try {
            if (!adIds.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 189))) {
                return;
            }
            Class c = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 191));

            Method m = c.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 130), JSONArray.class);
            m.setAccessible(true);
            m.invoke(adIds, advertisementEntity.getDspWeight());
        } catch (Exception e) {
            AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 78), e);
        }
    }

    public final void onFeedLoaded(BaseAdInfo mFeedAdEntity) {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 212));
        this.feedAds = mFeedAdEntity;
        if (adIds != null) {
            adIds.onAdLoaded();
        }
    }

    public void showAd(ViewGroup adContainer, TemplateAd.TemplateAdInteractionListener adFeedListener) {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 215));
        activityPosition.showAd(feedAds, adContainer, adFeedListener);

    }

    public void destroy() {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 58), HexDecryptUtils.decrypt(new byte[]{}, 254));
        if (activityPosition != null) {
            activityPosition.release();
        }
    }

}
