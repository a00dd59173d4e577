/*
 * Limits how many ad loads run at once and reports each load's outcome to its listener. submitAd
 * starts a request at once while fewer than ten are running and parks it in the waiting deque
 * otherwise. Each started request runs on the shared thread pool, asks the requester singleton for
 * a response, and ends with either a parsed ad list or an AdError. Every path then calls
 * onAdFinished, which drops the request from the running deque and starts the oldest waiting one.
 * submitAd and onAdFinished change the deques only while holding the queue's own monitor.
 */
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
import app.ads.sdk.loader.core.cache.model.AdRequestInfo;
import app.ads.sdk.loader.core.cache.model.AdResponse;
import app.ads.sdk.core.loader.util.AdExecutors;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.sdk.core.loader.util.error.AdError;

public class AdRequestQueue {

    /**
     * Upper bound on requests loading at the same time; despite the name, it counts concurrent
     * loads, not stored ads.
     */
    private static final int MAX_CACHE_SIZE = 10;

    /**
     * Requests held back while the running deque is full; onAdFinished takes them first in, first
     * out.
     */
    public final Deque<AdRequestInfo> waiting;
    /**
     * Requests handed to startLoad that have not finished yet; submitAd compares its size with the
     * limit.
     */
    public final Deque<AdRequestInfo> running;

    public AdRequestQueue() {
        waiting = new ArrayDeque<>();
        running = new ArrayDeque<>();
    }

    /**
     * Example: with ten requests already running, an eleventh goes to waiting and starts only when
     * one of the ten finishes.
     */
    public synchronized void submitAd(AdRequestInfo request) {
        if (running.size() < MAX_CACHE_SIZE) {
            running.add(request);
            startLoad(request);
        } else {
            this.waiting.add(request);
        }
    }

    /**
     * Only schedules the work and never touches the deques, so the caller must already have added
     * the request to running.
     */
    public final void startLoad(AdRequestInfo request) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdError error;
                    LoadResult<AdResponse> result = AdRequester.getInstance()
                            .loadAds(ActivityCallbacks.getContext(), request);
                    // Success needs a non-null result, its success flag, and a response holding at
                    // least one ad; every other case falls through to build an error.
                    if (null != result
                            && result.isSuccess()) {
                        if (result.getData().isValid()) {
                            List<BaseAdInfo> ads = parseAds(AdRequestQueue.this, result.getData());
                            request.listener.onAdLoaded(ads);
                            // Returning from inside try still runs the finally block, so a
                            // successful load also frees its slot.
                            return;
                        }
                    }
                    error = new AdError();
                    // Three failure shapes: a body with a non-zero code, a body that is missing or
                    // has code 0 (the code then comes from the load status), or no result at all
                    // (the code stays at its default 0).
                    if (result != null) {
                        if (result.getData() != null
                                && result.getData().getCode() != 0) {
                            int status = result.getData().getCode();
                            String errMsg = result.getData().getMessage();
                            // 300255 时以 2002 上报，错误信息由请求生成
                            if (status == 300255){
                                error.setCode(2002);
                                String tag = resolveUrl(AdRequestQueue.this, request.tagId, request.adPosition);
                                error.setMessage(tag);
                            } else {
                                error.setCode(status);
                                error.setMessage(errMsg);
                            }
                            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 205),
                                    HexDecryptUtils.decrypt(new byte[]{}, 3) + status);
                        } else {
                            // On this path no message is set, only the status code.
                            error.setCode(result.getStatus().value());
                            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 234),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 128) + error.getCode());
                        }
                    } else {
                        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 237),
                                Base64DecryptUtils.decrypt(new byte[]{}, 181) + error.getCode());
                    }
                    request.listener.onAdFailed(error);
                } catch (Exception e) {
                    AdError error = new AdError();
                    error.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 109));
                    request.listener.onAdFailed(error);
                    AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 185),
                            HexDecryptUtils.decrypt(new byte[]{}, 230), e);
                } finally {
                    // Runs on the success return, on every failure and after exceptions, so each
                    // started request releases its slot once.
                    finishRequest(AdRequestQueue.this, request);
                }
            }

        });
    }

    /**
     * Synchronized like submitAd, because pool threads call it while other threads may be
     * submitting.
     */
    public final synchronized void onAdFinished(AdRequestInfo request) {
        running.remove(request);
        if (waiting.size() > 0) {
            // poll takes the oldest waiting request; startLoad only schedules work, so the monitor
            // is not held during the load.
            request = waiting.poll();
            running.add(request);
            startLoad(request);
        }
    }

    public static void finishRequest(final AdRequestQueue queue, final AdRequestInfo request) {
        queue.onAdFinished(request);
    }

    // 解析广告实体类
    public static List parseAds(AdRequestQueue queue, AdResponse response) {
        return queue.parseAds(response);
    }

    public static String resolveUrl(AdRequestQueue queue, String url, String order) {
        return queue.buildUrl(url, order);
    }

    /**
     * Chooses a message by ad position: "0" and "1" each wrap the tag id in their own prefix and
     * suffix, and any other value, null included, gives one fixed text without the tag id.
     */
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

    /**
     * Returns an empty list, never null, when the response is null or holds no ads.
     */
    public final List<BaseAdInfo> parseAds(AdResponse response) {
        List<BaseAdInfo> adInfo = new ArrayList<>();
        if ((null != response) && response.isValid()) {
            JSONArray jsonArray = response.getAds();
            JSONObject resJson = response.getRefreshConfig();
            // Each element is converted on its own, and an element that is not a JSON object is
            // logged and skipped, so the list can be shorter than the array; a Gson failure is not
            // caught here and reaches the caller.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    BaseAdInfo advertBean = GsonHolder.b().fromJson(jsonObject.toString(), BaseAdInfo.class);
                    // Every ad receives the same refresh settings taken from the response's config
                    // object.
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

    /**
     * optLong and optInt read missing keys as 0, so the ad is then set to a zero interval and zero
     * maximum; a null config or null ad leaves the ad unchanged.
     */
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
