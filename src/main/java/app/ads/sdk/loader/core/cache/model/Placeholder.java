package app.ads.sdk.loader.core.cache.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

import app.ads.sdk.loader.core.cache.AdLoadListener;
import app.ad.mimo.sdk.track.report.AdLogger;

public class Placeholder {

    public int activityPosition = 1;
    public String feedAds, adIds;
    public AdLoadListener lastPosition;
    public JSONObject adContainers;

    @Override
    public String toString() {
        if (this.adContainers != null)
            return adContainers.toString();

        // Without a preset object, a fresh one is built from the fields each time
        try {
            JSONObject object = new JSONObject();
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 244), adIds);
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 62), activityPosition);
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 253), feedAds);
            return object.toString();
        } catch (Exception e) {
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 156), e);
            return null;
        }
    }


}
