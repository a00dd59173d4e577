// Stand-in for the outside ad SDK's request base (an ad service, not rebuilt): no ad network serves it, so it has no ad source.
package com.jd.ad.sdk.request;

public class BaseRequest {
    public AdSource adSource;
    public int index;

    public BaseRequest(RequestConfig config) {
    }

    public interface AdSource {
        AdData getAd(int index);

        void release();
    }
}
