// Stand-in for the outside brand-safety SDK's creative record (an ad service, not rebuilt).
package com.safedk.android.analytics.brandsafety.creatives.infos;

public class CreativeInfo {
}
