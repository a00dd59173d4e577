/*
 * Immutable notice id and dialog type parsed from a JSON object.
 */
package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

/**
 * 一条公告的配置：编号与弹窗类型（0..2，未知为 -1）。
 */
public class NoticeConfig {
    private final String noticeId;
    private final int dialogType;

    public NoticeConfig(JSONObject json) {
        this.noticeId = json.optString("noticeId");
        // A missing or non-numeric dialogType becomes -1, and a missing noticeId becomes an empty
        // string.
        this.dialogType = json.optInt("dialogType", -1);
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getDialogType() {
        return dialogType;
    }
}
