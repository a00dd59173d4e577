/*
 * Loads one template ad from the ad server and later renders it into a caller's container. loadAd
 * stores the listener and sends a request. Its callback either reports failure through failLoad,
 * or takes the first returned ad, passes that ad's DSP weights to handleWeight, then stores the ad
 * and notifies the listener through onFeedLoaded. showAd renders whatever adInfo holds, so it only
 * has an ad to show after a load succeeds.
 */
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

import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.sdk.core.internal.template.render.TemplateRenderer;
import app.ads.sdk.core.loader.util.error.AdError;
import misadex.sdk.core.base.impl.server.AdCallback;
import misadex.sdk.core.base.impl.server.api.AdServerApi;
import misadex.sdk.core.base.impl.server.request.AdRequest;

public class TemplateController {

    /**
     * Created with the controller and shared by showAd and destroy.
     */
    public TemplateRenderer renderer = new TemplateRenderer();
    /**
     * Set only by onFeedLoaded, so it stays null until a load succeeds, and each later successful
     * load replaces it.
     */
    public BaseAdInfo adInfo;
    /**
     * Replaced on every loadAd call, and the callbacks read this field when they fire. A reply to
     * an earlier pending request therefore goes to the newest listener.
     */
    public TemplateAd.TemplateAdLoadListener loadListener;

    public void loadAd(String appId, TemplateAd.TemplateAdLoadListener templateAdListener) {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 220));

        loadListener = templateAdListener;

        AdRequest request = new AdRequest();
        request.adType = 1;
        // The appId argument is sent as the request's tagId.
        request.tagId = appId;
        request.adPosition = String.valueOf(0);
        request.callback = new AdCallback() {
            @Override
            public void onFailure(AdError error) {
                AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 167),
                        Base64DecryptUtils.decrypt(new byte[]{}, 72) + error.getAdIds());
                failLoad(error);
            }

            @Override
            public void onSuccess(List<BaseAdInfo> mimoAdInfoList) {
                // A null or empty result is treated as a failure with ERROR_2001, the same code
                // used for a null first entry below.
                if (mimoAdInfoList == null || mimoAdInfoList.size() <= 0) {
                    TemplateController.this.failLoad(new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                // Only the first ad is used; any further entries are ignored.
                BaseAdInfo feedInfo = mimoAdInfoList.get(0);
                if (feedInfo == null) {
                    TemplateController.this.failLoad(new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 213),
                        Base64DecryptUtils.decrypt(new byte[]{}, 152));
                // Runs before onFeedLoaded, so a matching listener receives the weights before
                // onAdLoaded. Its own catch keeps a reflection failure from blocking the load.
                TemplateController.this.handleWeight(feedInfo);
                TemplateController.this.onFeedLoaded(feedInfo);

            }
        };

        AdServerApi.getInstance().request(request);
    }

    public final void failLoad(AdError error) {
        String errorMs = Base64DecryptUtils.decrypt(new byte[]{}, 90) + error.getAdIds()
                + HexDecryptUtils.decrypt(new byte[]{}, 27) + error.getErrorMsg();
        AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 231), errorMs);
        // Without a listener the failure is only logged.
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getAdIds(), error.getErrorMsg());
        }
    }

    // Hands the DSP weights to the load listener by reflection when the listener's class matches.
    public final void handleWeight(BaseAdInfo advertisementEntity) {
        if (advertisementEntity.getDspWeight() == null) {
            AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 231));
            return;
        }
        try {
            // Listeners whose class name lacks the expected text get no weights and no log entry.
            // A null listener throws here, and the catch below logs it.
            if (!loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 189))) {
                return;
            }
            Class c = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 191));

            Method m = c.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 130), JSONArray.class);
            // Any missing class or method, or a listener of another type, throws inside the try
            // and is only logged.
            m.setAccessible(true);
            m.invoke(loadListener, advertisementEntity.getDspWeight());
        } catch (Exception e) {
            AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 78), e);
        }
    }

    public final void onFeedLoaded(BaseAdInfo mFeedAdEntity) {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 212));
        this.adInfo = mFeedAdEntity;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    public void showAd(ViewGroup adContainer, TemplateAd.TemplateAdInteractionListener adFeedListener) {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 215));
        // adInfo is passed as is, and it is null if no load has succeeded yet.
        renderer.showAd(adInfo, adContainer, adFeedListener);

    }

    public void destroy() {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 58), HexDecryptUtils.decrypt(new byte[]{}, 254));
        // renderer is a public field that callers may reassign, so it is checked before release.
        if (renderer != null) {
            renderer.release();
        }
    }

}
