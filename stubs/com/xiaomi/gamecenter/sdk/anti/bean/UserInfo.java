// Stand-in for the anti-addiction SDK's user record.
package com.xiaomi.gamecenter.sdk.anti.bean;

public class UserInfo {
    public final String uid;
    public boolean verified;

    public UserInfo(String uid, String accountType, String session) {
        this.uid = uid;
    }

    public void setVerifyToken(String verifyToken) {
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
