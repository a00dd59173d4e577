// Stand-in for the anti-addiction SDK's switches: anti-addiction is on.
package com.xiaomi.gamecenter.sdk.anti;

public final class MiAntiConstants {
    public static volatile boolean antiEnabled = true;

    private MiAntiConstants() {
    }
}
