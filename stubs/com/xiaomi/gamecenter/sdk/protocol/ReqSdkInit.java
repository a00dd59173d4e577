// Stand-in for the platform init request (see ServerStandIn).
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONObject;

public class ReqSdkInit {
    private final Context context;
    private final MiAppEntry entry;

    public ReqSdkInit(Context context, MiAppEntry entry) {
        this.context = context;
        this.entry = entry;
    }

    public JSONObject execute() throws Exception {
        return new JSONObject(ServerStandIn.call("init", entry.getAppId() + " " + context.getPackageName()));
    }
}
