/*
 * Immutable pair of an error code and a message: the reason the platform service gave for refusing
 * a connection.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * 平台服务拒绝连接时给出的原因。
 */
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
