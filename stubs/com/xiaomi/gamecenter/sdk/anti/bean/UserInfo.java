// Stand-in for the anti-addiction SDK's user record.
package com.xiaomi.gamecenter.sdk.anti.bean;

public class UserInfo {
    public final String uid;
    public final String accountType;
    public final String session;
    public String verifyToken;
    public boolean verified;

    public UserInfo(String uid, String accountType, String session) {
        this.uid = uid;
        this.accountType = accountType;
        this.session = session;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
