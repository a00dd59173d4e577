// Stand-in for the fault-notice request (see ServerStandIn).
package com.xiaomi.gamecenter.sdk.protocol.login;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONObject;

public class MessageRequest_GetFaultNotice {
    private final MiAppEntry entry;

    public MessageRequest_GetFaultNotice(Context context, MiAppEntry entry) {
        this.entry = entry;
    }

    public FaultInfo request() throws Exception {
        return new FaultInfo(new JSONObject(com.xiaomi.gamecenter.sdk.protocol.ServerStandIn.call("fault", entry.getAppId())));
    }
}
