package com.miui.zeus.mimo.sdk.utils.analytics;

// The ad events the SDK tracks.
public enum AdEvent {
    VIEW,
    CLICK,
    CLOSE,
    SKIP,
    VIDEO_START,
    VIDEO_PAUSE,
    VIDEO_FINISH
}
