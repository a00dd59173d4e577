/*
 * Reads a fault notice's status and content from JSON once, at construction.
 */
package com.xiaomi.gamecenter.sdk.protocol.login;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 故障公告：status 0 表示有故障公告要显示。
 */
public class FaultInfo implements Serializable {
    private final int status;
    private final String content;

    public FaultInfo(JSONObject json) {
        // A missing status becomes -1, so it never reads as the 0 that shows a notice. A missing
        // content becomes an empty string.
        this.status = json.optInt("status", -1);
        this.content = json.optString("content");
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
