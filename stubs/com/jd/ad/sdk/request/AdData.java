// Stand-in for the outside ad SDK's ad data (an ad service, not rebuilt).
package com.jd.ad.sdk.request;

public class AdData {
}
