// Stand-in for the plugin UI's screen keys.
package com.xiaomi.gamecenter.sdk.ui;

public final class MiClassKey {
    public static final String LOGIN = "login";
    public static final String PAY = "pay";

    private MiClassKey() {
    }
}
