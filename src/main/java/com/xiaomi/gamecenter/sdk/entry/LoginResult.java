/*
 * Immutable login answer holding an error code, with 0 meaning success, and the account.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * 平台服务的登录回答：错误码（0 为成功）与账号。
 */
public class LoginResult {
    private final int errcode;
    private final MiAccountInfo account;

    public LoginResult(int errcode, MiAccountInfo account) {
        this.errcode = errcode;
        this.account = account;
    }

    public int getErrcode() {
        return errcode;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    @Override
    public String toString() {
        // Prints only the uid, never the session id; a null account prints as null.
        return "LoginResult{" + errcode + ", " + (account == null ? null : account.getUid()) + "}";
    }
}
