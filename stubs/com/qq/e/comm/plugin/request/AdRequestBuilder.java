// Stand-in for the ad-network core's request builder (outside code).
package com.qq.e.comm.plugin.request;

import android.content.Context;

public class AdRequestBuilder {
    private final Context context;

    public AdRequestBuilder(Context context) {
        this.context = context;
    }

    public AdRequest build() {
        return new AdRequest();
    }
}
