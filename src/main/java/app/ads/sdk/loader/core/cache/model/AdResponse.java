/*
 * Server answer to an ad request: parse keeps the whole JSON object, its ads array and its refresh
 * config. A response counts as valid only when the ads array exists and has at least one entry.
 * getAds also requires the base success flag and returns null otherwise.
 */
package app.ads.sdk.loader.core.cache.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.loader.core.sdk.cache.http.JsonResponse;
import app.ad.mimo.sdk.track.report.AdLogger;

public class AdResponse extends JsonResponse {

    public JSONArray ads;
    public JSONObject refreshConfig, json;

    public AdResponse(String name) throws JSONException {
        super(name);
    }

    /**
     * Lets a JSONException from the base constructor pass to the caller; the requester turns it
     * into a null response.
     */
    public static AdResponse fromJson(String name) throws JSONException {
        return new AdResponse(name);
    }

    public JSONArray getAds() {
        // Both conditions must hold; a failed response that still holds ads returns null.
        if (isSuccess() && isValid())
            return ads;

        return null;
    }

    public JSONObject getRefreshConfig() {
        return refreshConfig;
    }

    @Override
    public void parse(JSONObject object) {
        try {
            json = object;
            json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 252));
            ads = json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 17));
            // Stays null when the key is missing or is not an object, and applyRefreshSettings
            // then leaves the ads unchanged.
            refreshConfig = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 86));
            json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 254));
        } catch (Exception e) {
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 167), e);
        }
    }

    @Override
    public boolean isValid() {
        // An array that is present but empty counts as invalid, so the queue treats an empty
        // answer as a failed load.
        return ads != null && ads.length() > 0;
    }

}
