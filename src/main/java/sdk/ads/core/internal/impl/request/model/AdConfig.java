package sdk.ads.core.internal.impl.request.model;

import org.json.JSONObject;

/** What a config request asks for: the ad ids, how many ads, and extra values sent with it. */
public class AdConfig {
    public String adIds;
    public int adCount;
    public JSONObject extra;
}
