/*
 * Eager singleton that classifies an account string: null or empty gives null, and any other value
 * gives AccountType.MI, so GUEST is never returned here.
 */
package com.xiaomi.gamecenter.sdk.utils;

/**
 * 账号到账号类型的对应。
 */
public final class PackgeInfoHelper {
    private static final PackgeInfoHelper instance = new PackgeInfoHelper();

    private PackgeInfoHelper() {
    }

    public static PackgeInfoHelper getInstance() {
        return instance;
    }

    /** 账号为空时未知（null），否则为小米账号 */
    public AccountType getAccountType(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        return AccountType.MI;
    }
}
