// Stand-in for the outside ad SDK's request settings (an ad service, not rebuilt): it names no ad source.
package com.jd.ad.sdk.request;

public class RequestConfig {
}
