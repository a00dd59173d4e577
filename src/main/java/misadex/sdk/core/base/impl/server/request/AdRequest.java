package misadex.sdk.core.base.impl.server.request;

import misadex.sdk.core.base.impl.server.AdCallback;

// One ad request of a loader: type, ad unit id, position, and where the answer goes.
public class AdRequest {
    public int adType = 1;
    public String tagId;
    public String adPosition;
    public AdCallback callback;
}
