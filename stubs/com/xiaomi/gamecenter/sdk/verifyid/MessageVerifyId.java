// Stand-in for the real-name server's verify-id answer (the form MessageRequestNewVerifyId's stand-in writes).
package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

public class MessageVerifyId {
    private final int errorCode;
    private final boolean verified;
    private final String verifyToken;

    public MessageVerifyId(JSONObject json) {
        errorCode = json.optInt("errorCode", -1);
        verified = json.optBoolean("verified");
        verifyToken = json.optString("verifyToken");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getVerifyToken() {
        return verifyToken;
    }
}
