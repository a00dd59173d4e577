/*
 * Sends GET requests through the shared RequestManager singleton. The shorter overloads fill in
 * high priority, no extra headers and a callback that only logs. They all funnel into the
 * four-argument method, which builds the request, attaches the headers, picks the priority level
 * and hands everything to the manager.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.net.RequestManager;
import com.qq.e.comm.plugin.net.RequestPriority;
import com.qq.e.comm.plugin.net.ResponseCallback;
import com.qq.e.comm.plugin.net.request.HttpGetRequest;
import com.qq.e.comm.plugin.net.request.HttpRequest2;
import com.qq.e.comm.plugin.net.request.HttpResponse;

import java.util.Map;

public class HttpReporter {

    /**
     * The single-argument form always uses high priority.
     */
    public static void sendGetRequest(final String str) {
        sendGetRequest(str, true, null);
    }

    public static void sendGetRequest(String str, boolean z) {
        sendGetRequest(str, z, null);
    }

    public static void sendGetRequest(String str, boolean z, ResponseCallback responseCallback) {
        sendGetRequest(str, z, null, responseCallback);
    }

    /**
     * A null or empty URL is only logged, and no request is made. Headers are added in the map's
     * iteration order before the request is logged, so the logged description includes them. The
     * boolean selects High when true and Low when false.
     */
    public static void sendGetRequest(String str, boolean z, Map<String, String> map, ResponseCallback responseCallback) {
        if (TextUtils.isEmpty(str)) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 52), new Object[0]);
            return;
        }
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 214) + str, new Object[0]);
        final HttpRequest2 httpGetRequest = new HttpGetRequest(str, HttpRequest2.Method.GET, null);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpGetRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 166), LogUtil.describeRequest(httpGetRequest));
        RequestPriority.Level level = z ? RequestPriority.Level.High : RequestPriority.Level.Low;
        RequestManager instance = RequestManager.getInstance();
        if (responseCallback == null) {
            // Default callback only logs the outcome
            responseCallback = new ResponseCallback() {
                @Override
                public void onResponse(HttpRequest2 httpRequest2, HttpResponse response) {
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 245) + str
                            + Base64DecryptUtils.decrypt(new byte[]{}, 53) + response.getStatusCode(), new Object[0]);
                }

                @Override
                public void onFailure(Exception exception) {
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 11) + str
                            + Base64DecryptUtils.decrypt(new byte[]{}, 36) + exception.getMessage());
                }
            };
        }
        // Outcomes reach the caller only through the callback, since this method returns nothing.
        instance.execute(httpGetRequest, level, responseCallback);
    }
}
