package app.ads.sdk.core.loader.cache;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.ads.loader.cache.sdk.net.model.LoadResult;
import app.ads.loader.cache.sdk.net.model.BaseRequest;
import app.ads.sdk.loader.core.cache.model.AdResponse;
import app.ads.sdk.loader.core.cache.model.AdRequestInfo;

// Sends one ad request (the request record as its JSON body) to the ad server and parses the answer.
public class AdRequester extends BaseRequest<AdResponse> {

    // the ad server's address: a setting (hidden by default, so the request fails as the code handles it)
    public static String serverUrl = HexDecryptUtils.decrypt(new byte[]{}, 0);
    // the app's signing secret: a setting, hidden by default (the request then goes unsigned)
    public static String appSecret = HexDecryptUtils.decrypt(new byte[]{}, 0);

    private static final AdRequester INSTANCE = new AdRequester();
    private final ThreadLocal<AdRequestInfo> current = new ThreadLocal<>();

    public AdRequester() {
        super(AdRequester.class.getSimpleName());
    }

    public static AdRequester getInstance() {
        return INSTANCE;
    }

    public LoadResult<AdResponse> loadAds(Context context, AdRequestInfo request) {
        current.set(request);
        try {
            return load(context, request.tagId, appSecret);
        } finally {
            current.remove();
        }
    }

    @Override
    public String getBaseUrl() {
        return serverUrl;
    }

    @Override
    public HttpRequest createRequest() {
        HttpRequest request = HttpRequest.a(serverUrl);
        request.a(HttpRequest.Method.POST);
        request.b(HexDecryptUtils.decrypt(new byte[]{}, 1), String.valueOf(current.get()));
        return request;
    }

    @Override
    public AdResponse parse(String body) {
        try {
            return AdResponse.fromJson(body);
        } catch (Exception e) {
            return null;
        }
    }
}
