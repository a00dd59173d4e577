// Stand-in for the anti-addiction SDK's play-time heartbeat switch.
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

public final class HeartBeatTimeReporter {
    public static volatile boolean reportEnabled = true;

    private HeartBeatTimeReporter() {
    }
}
