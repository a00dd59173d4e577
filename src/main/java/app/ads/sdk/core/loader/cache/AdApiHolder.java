package app.ads.sdk.core.loader.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ads.loader.cache.sdk.net.model.LoadResult;
import app.ads.sdk.loader.core.cache.model.Placeholder;
import app.ads.sdk.core.loader.util.AdExecutors;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.sdk.core.loader.util.error.AdError;

public class AdApiHolder {

    private static final int MAX_CACHE_SIZE = 10;

    public final Deque<Placeholder> adInfo;
    public final Deque<Placeholder> activityPosition;

    public AdApiHolder() {
        adInfo = new ArrayDeque<>();
        activityPosition = new ArrayDeque<>();
    }

    public synchronized void submitAd(Placeholder adIds) {
        if (activityPosition.size() < MAX_CACHE_SIZE) {
            activityPosition.add(adIds);
            startLoad(adIds);
        } else {
            this.adInfo.add(adIds);
        }
    }

    public final void startLoad(Placeholder adIds) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdError adData;
                    LoadResult<app.ads.sdk.loader.core.cache.model.AdApiHolder> adEvent = AdRequester.getInstance()
                            .loadAds(ActivityCallbacks.getContext(), adIds);
                    if (null != adEvent
                            && adEvent.isSuccess()) {
                        if (adEvent.getData().isValid()) {
                            List<BaseAdInfo> adInfo = adInfoRef(AdApiHolder.this, adEvent.getData());
                            adIds.lastPosition.onAdLoaded(adInfo);
                            return;
                        }
                    }
                    adData = new AdError();
                    if (adEvent != null) {
                        if (adEvent.getData() != null
                                && adEvent.getData().getCode() != 0) {
                            int status = adEvent.getData().getCode();
                            String errMsg = adEvent.getData().getMessage();
                            // 300255 时以 2002 上报，错误信息由请求生成
                            if (status == 300255){
                                adData.setCode(2002);
                                String tag = resolveUrl(AdApiHolder.this, adIds.adIds, adIds.feedAds);
                                adData.setMessage(tag);
                            } else {
                                adData.setCode(status);
                                adData.setMessage(errMsg);
                            }
                            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 205),
                                    HexDecryptUtils.decrypt(new byte[]{}, 3) + status);
                        } else {
                            adData.setCode(adEvent.getStatus().value());
                            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 234),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 128) + adData.getCode());
                        }
                    } else {
                        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 237),
                                Base64DecryptUtils.decrypt(new byte[]{}, 181) + adData.getCode());
                    }
                    adIds.lastPosition.onAdFailed(adData);
                } catch (Exception e) {
                    AdError adData = new AdError();
                    adData.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 109));
                    adIds.lastPosition.onAdFailed(adData);
                    AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 185),
                            HexDecryptUtils.decrypt(new byte[]{}, 230), e);
                } finally {
                    adImage(AdApiHolder.this, adIds);
                }
            }

        });
    }

    public final synchronized void onAdFinished(Placeholder adData) {
        activityPosition.remove(adData);
        if (adInfo.size() > 0) {
            adData = adInfo.poll();
            activityPosition.add(adData);
            startLoad(adData);
        }
    }

    public static void adImage(final AdApiHolder HttpResponse, final Placeholder adIds) {
        HttpResponse.onAdFinished(adIds);
    }

    // 解析广告实体类
    public static List adInfoRef(AdApiHolder HttpResponse, app.ads.sdk.loader.core.cache.model.AdApiHolder response) {
        return HttpResponse.parseAds(response);
    }

    public static String resolveUrl(AdApiHolder HttpResponse, String url, String order) {
        return HttpResponse.buildUrl(url, order);
    }

    public final String buildUrl(String url, String order) {
        if (TextUtils.equals(order, String.valueOf(0))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 208) + url
                    + Base64DecryptUtils.decrypt(new byte[]{}, 21);
        } else if (TextUtils.equals(order, String.valueOf(1))) {
            return HexDecryptUtils.decrypt(new byte[]{}, 232) + url + HexDecryptUtils.decrypt(new byte[]{}, 31);
        } else {
            return HexDecryptUtils.decrypt(new byte[]{}, 151);
        }
    }

    public final List<BaseAdInfo> parseAds(app.ads.sdk.loader.core.cache.model.AdApiHolder HttpResponse) {
        List<BaseAdInfo> adInfo = new ArrayList<>();
        if ((null != HttpResponse) && HttpResponse.isValid()) {
            JSONArray jsonArray = HttpResponse.getAds();
            JSONObject resJson = HttpResponse.getLastPosition();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    BaseAdInfo advertBean = GsonHolder.b().fromJson(jsonObject.toString(), BaseAdInfo.class);
                    applyRefreshSettings(resJson, advertBean);
                    adInfo.add(advertBean);
                } catch (JSONException e) {
                    AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 248),
                            HexDecryptUtils.decrypt(new byte[]{}, 120), e);
                }
            }
        }
        return adInfo;
    }

    public final void applyRefreshSettings(JSONObject resJson, BaseAdInfo bm) {
        if (null != resJson && null != bm) {
            try {
                long refresh = resJson.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 6));
                int circulationMax = resJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 55));
                bm.setRefreshInterval(refresh);
                bm.setCirculationMaxTime(circulationMax);
            } catch (Exception e) {
                AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 78),
                        Base64DecryptUtils.decrypt(new byte[]{}, 118), e);
            }
        }
    }
}
