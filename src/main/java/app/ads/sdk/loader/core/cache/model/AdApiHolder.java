package app.ads.sdk.loader.core.cache.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.loader.core.sdk.cache.http.JsonResponse;
import app.ad.mimo.sdk.track.report.AdLogger;

public class AdApiHolder extends JsonResponse {

    public JSONArray adContainers;
    public JSONObject lastPosition, loading;

    public AdApiHolder(String name) throws JSONException {
        super(name);
    }

    public static AdApiHolder loading(String name) throws JSONException {
        return new AdApiHolder(name);
    }

    public JSONArray getAds() {
        if (isSuccess() && isValid())
            return adContainers;

        return null;
    }

    public JSONObject getLastPosition() {
        return lastPosition;
    }

    @Override
    public void parse(JSONObject object) {
        try {
            loading = object;
            loading.optString(Base64DecryptUtils.decrypt(new byte[]{}, 252));
            adContainers = loading.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 17));
            lastPosition = loading.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 86));
            loading.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 254));
        } catch (Exception e) {
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 167), e);
        }
    }

    @Override
    public boolean isValid() {
        return adContainers != null && adContainers.length() > 0;
    }

}
