// Stand-in for the ad-network core's request builder (outside code).
package com.qq.e.comm.plugin.request;

import android.content.Context;

public class AdRequestBuilder {
    public AdRequestBuilder(Context context) {
    }

    public AdRequest build() {
        return new AdRequest();
    }
}
