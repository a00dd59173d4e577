// Stand-in for the real-name server's verify-id request: nobody is verified here, so every account is answered
// "not verified" (407), at once.
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRequestNewVerifyId {
    public MessageRequestNewVerifyId(Context context, String accountToken, String appId, String uid, String session,
            AccountType accountType) {
    }

    public String execute() {
        try {
            return new JSONObject().put("errorCode", VerifyID.NOT_VERIFIED).put("verified", false).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
