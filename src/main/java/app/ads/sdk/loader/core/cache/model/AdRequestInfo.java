/*
 * One ad request, holding its tag id, ad type, position and listener; toString produces the JSON
 * text the requester sends. When a preset json object is set, it replaces the fields in that text.
 */
package app.ads.sdk.loader.core.cache.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

import app.ads.sdk.loader.core.cache.AdLoadListener;
import app.ad.mimo.sdk.track.report.AdLogger;

public class AdRequestInfo {

    /**
     * Defaults to 1 when the caller does not set it.
     */
    public int adType = 1;
    public String adPosition, tagId;
    public AdLoadListener listener;
    public JSONObject json;

    @Override
    public String toString() {
        // The preset object takes precedence, so changes to tagId, adType or adPosition then have
        // no effect on the request text.
        if (this.json != null)
            return json.toString();

        // Without a preset object, a fresh one is built from the fields each time
        try {
            JSONObject object = new JSONObject();
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 244), tagId);
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 62), adType);
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 253), adPosition);
            return object.toString();
        } catch (Exception e) {
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 156), e);
            // Returns null if building the object throws, which leaves the request with no body
            // text.
            return null;
        }
    }


}
