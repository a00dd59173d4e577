/*
 * ERROR_CODE and ERROR_MSG are public final fields read directly; there are no getters.
 */
package com.miui.zeus.mimo.sdk.utils.error;

// The SDK's error codes, each with its message.
public enum MimoAdError {
    ERROR_2001(2001, "ad request failed"),
    ERROR_3000(3000, "ad media not ready"),
    ERROR_3001(3001, "ad render failed"),
    ERROR_3008(3008, "ad data missing");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    MimoAdError(int code, String message) {
        ERROR_CODE = code;
        ERROR_MSG = message;
    }
}
