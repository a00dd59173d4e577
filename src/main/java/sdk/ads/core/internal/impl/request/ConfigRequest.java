/*
 * Builds and sends the config POST request for an AdConfig and reports each outcome as an
 * AdAnalytics event. init must come first: it stores the context, config and start time that
 * createRequest, buildParams, parse and onResponse all read, then runs the request through
 * getCachedResponse, which wraps the base class's load in a RequestResult. The request body joins
 * client, device and app info, the ad-id array, a one-pair object and the extra values. parse
 * turns the answer text into an HttpResponse and, on success, switches analytics on or off from
 * the answer.
 */
package sdk.ads.core.internal.impl.request;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.ads.core.internal.impl.request.base.BaseConfigRequest;
import sdk.ads.core.internal.impl.request.base.RequestResult;
import sdk.ads.core.internal.impl.request.base.ServerResponse;
import sdk.ads.core.internal.impl.request.model.AdConfig;
import sdk.ads.core.internal.impl.request.model.HttpResponse;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.AdLogger;
import sdk.ads.core.internal.impl.util.device.DeviceInfoUtils;
import sdk.ads.core.internal.impl.util.info.ExtraInfo;
import app.ad.mimo.sdk.track.report.stat.AdAnalytics;

public class ConfigRequest extends BaseConfigRequest<HttpResponse> {
    /**
     * Set by init and used for the device, app and client info and for the load call, so it is
     * null until init runs.
     */
    public Context context;
    public AdConfig adConfig;
    /**
     * Start time in epoch milliseconds, taken in init and sent with the events reported by init
     * and parse; onResponse reports the base class's cost time instead.
     */
    public long requestTime;


    public ConfigRequest(String str) {
        super(str);
    }

    @Override
    public void onResponse(ServerResponse response, long j) {
        super.onResponse(response, j);
        // Only a non-null, unsuccessful response is reported. Its detail is a fixed prefix plus
        // the text from ServerResponse, so status 500 with message Error gives the prefix followed
        // by "500 Error". A null response, which the base class passes when it has no HTTP answer,
        // reports nothing.
        if (response != null && !response.isSuccessful()) {
            AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 28),
                    Base64DecryptUtils.decrypt(new byte[]{}, 138));
            String str = this.adConfig.adIds;
            String decrypt = HexDecryptUtils.decrypt(new byte[]{}, 82) + response.getErrorMessage();
            AdAnalytics.reportEvent(str, Base64DecryptUtils.decrypt(new byte[]{}, 55),
                    HexDecryptUtils.decrypt(new byte[]{}, 77), j, decrypt);
        }
    }

    /**
     * Returns a one-element array holding an object with the ad ids and the ad count. If a put
     * throws, the error is logged and the array is returned as built so far, which is empty
     * because the object is only added after both puts.
     */
    public final JSONArray buildAdIdArray() {
        JSONArray jSONArray = new JSONArray();
        try {
            JSONObject jSONObject = new JSONObject();
            String decrypt = HexDecryptUtils.decrypt(new byte[]{}, 84);
            jSONObject.put(decrypt, this.adConfig.adIds);
            String decrypt2 = Base64DecryptUtils.decrypt(new byte[]{}, 179);
            jSONObject.put(decrypt2, this.adConfig.adCount);
            jSONArray.put(jSONObject);
            return jSONArray;
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 23),
                    HexDecryptUtils.decrypt(new byte[]{}, 200), e);
            return jSONArray;
        }
    }

    /**
     * 构建请求
     *
     * @return {@link HttpRequest}
     */
    @Override
    public HttpRequest createRequest() {
        // The request is a POST to the url given to the constructor; the JSON body is put together
        // below and passed on as one string.
        HttpRequest create = HttpRequest.a(this.url);
        create.a(HttpRequest.Method.POST);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 144), buildParams());
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 196),
                    DeviceInfoUtils.getDeviceInfo(this.context));
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 122),
                    DeviceInfoUtils.getAppInfo(this.context));
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 154), buildAdIdArray());
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 185), buildEmptyJson());
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 34),
                    ExtraInfo.build(this.context, this.adConfig.extra));
            create.b(Base64DecryptUtils.decrypt(new byte[]{}, 51), jSONObject.toString());
            create.b(Base64DecryptUtils.decrypt(new byte[]{}, 111), this.adConfig.adIds);
            // String.valueOf(2.1) yields the text 2.1.
            create.b(HexDecryptUtils.decrypt(new byte[]{}, 239), String.valueOf(2.1));
            create.a(Base64DecryptUtils.decrypt(new byte[]{}, 48),
                    HexDecryptUtils.decrypt(new byte[]{}, 9));
            // Outside debug mode the request is returned here without logging; in debug mode the
            // body and the whole request are logged first.
            if (!ActivityCallbacks.isDebugMode()) {
                return create;
            }
            AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 69),
                    Base64DecryptUtils.decrypt(new byte[]{}, 177), jSONObject.toString());
            AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 200),
                    Base64DecryptUtils.decrypt(new byte[]{}, 107), create.toString());
            return create;
        } catch (Exception e) {
            // A failure while building the body is logged and the request is still returned, with
            // whatever parts were set before the exception.
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 194),
                    Base64DecryptUtils.decrypt(new byte[]{}, 66), e);
            return create;
        }
    }

    /**
     * Must run before the request is built, because the other methods read the fields set here.
     */
    public RequestResult<HttpResponse> init(Context context, AdConfig adConfig) {
        this.context = context;
        this.adConfig = adConfig;
        this.requestTime = System.currentTimeMillis();
        // Runs the request now; the outcome is reported once below and then handed back unchanged.
        RequestResult<HttpResponse> result = getCachedResponse();
        if (result != null) {
            if (result.isSuccessful()) {
                String str = this.adConfig.adIds;
                long j = this.requestTime;
                AdAnalytics.reportEvent(str, Base64DecryptUtils.decrypt(new byte[]{}, 135),
                        HexDecryptUtils.decrypt(new byte[]{}, 70), j, "");
            } else {
                String str;
                long j;
                String detail;
                String decrypt;
                String decrypt2;
                // A result that carries a response with a nonzero code is reported with that code
                // as text, so code 204 becomes "204"; otherwise the detail is the name of the
                // error constant held by the result.
                if (result.getResult() != null && result.getResult().getCode() != 0) {
                    str = this.adConfig.adIds;
                    j = this.requestTime;
                    detail = "" + result.getResult().getCode();
                    decrypt = HexDecryptUtils.decrypt(new byte[]{}, 35);
                    decrypt2 = HexDecryptUtils.decrypt(new byte[]{}, 205);
                } else {
                    str = this.adConfig.adIds;
                    j = this.requestTime;
                    detail = result.getError().name();
                    decrypt = HexDecryptUtils.decrypt(new byte[]{}, 134);
                    decrypt2 = HexDecryptUtils.decrypt(new byte[]{}, 96);
                }
                AdAnalytics.reportEvent(str, decrypt, decrypt2, j, detail);
            }
        }
        return result;
    }

    @Override
    public HttpResponse parse(String str) {
        try {
            HttpResponse response = HttpResponse.parse(str);
            // Analytics are switched only on a successful answer that has data. A missing key
            // defaults to true, so an answer without it keeps analytics enabled.
            if (response.isSuccess() && response.getData() != null) {
                AdAnalytics.setEnabled(response.getData()
                        .optBoolean(HexDecryptUtils.decrypt(new byte[]{}, 222), true));
            }
            return response;
        } catch (Exception e) {
            // Any parse failure is logged, reported with the exception message and turned into a
            // null result instead of being thrown.
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 152),
                    HexDecryptUtils.decrypt(new byte[]{}, 143), e);
            String str2 = this.adConfig.adIds;
            long j = this.requestTime;
            String message = e.getMessage();
            AdAnalytics.reportEvent(str2, HexDecryptUtils.decrypt(new byte[]{}, 172),
                    Base64DecryptUtils.decrypt(new byte[]{}, 238), j, message);
            return null;
        }
    }

    /**
     * 构建参数
     *
     * @return {@link JSONObject}
     */
    public final JSONObject buildParams() throws JSONException {
        // Starts from the client info built for the context and adds one fixed pair; a
        // JSONException from put goes to the caller, createRequest, which logs it.
        JSONObject jSONObject = DeviceInfoUtils.getClientInfo(this.context);
        jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 77),
                HexDecryptUtils.decrypt(new byte[]{}, 115));
        return jSONObject;
    }

    /**
     * 获取key名称
     *
     * @return {@link String}
     */
    @Override
    public String getBaseUrl() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 145);
    }

    /**
     * Performs the load for the stored context with two fixed strings and wraps its outcome; init
     * calls it.
     */
    public RequestResult<HttpResponse> getCachedResponse() {
        return performRequest(this.context,
                HexDecryptUtils.decrypt(new byte[]{}, 61),
                Base64DecryptUtils.decrypt(new byte[]{}, 25));
    }

    /**
     * Returns an object with one fixed pair; any exception is swallowed, which leaves the object
     * without that pair.
     */
    public final JSONObject buildEmptyJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 156),
                    Base64DecryptUtils.decrypt(new byte[]{}, 196));
        } catch (Exception unused) {
        }
        return jSONObject;
    }
}
