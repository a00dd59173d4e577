package com.norbevik;

public final class NativeBridge {

    private NativeBridge() {
    }

    public static native void ylXcKsJxDxhzwEp();

    public static native void 襵襵矘聰聰襵(int hasSensor, int hasFingerprint, int hasSimPhone, String wechatAppId);
}
