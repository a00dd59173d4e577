/*
 * Parses the init response JSON into its code and, when a crashNotice object is present, a
 * serializable CrashNotice that can travel as an Intent extra.
 */
package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 初始化应答：code（200 成功）与可选的故障公告（crashNotice）。
 */
public class SdkInitResult {
    private final int code;
    private final CrashNotice crashNotice;

    public SdkInitResult(JSONObject response) {
        // A missing code becomes -1, which can never equal the 200 that means success.
        this.code = response.optInt("code", -1);
        JSONObject notice = response.optJSONObject("crashNotice");
        // Null when the response has no crashNotice object, so callers must check before reading
        // it.
        this.crashNotice = notice == null ? null : new CrashNotice(notice);
    }

    public int getCode() {
        return code;
    }

    public CrashNotice getCrashNotice() {
        return crashNotice;
    }

    public static class CrashNotice implements Serializable {
        private final int status;
        private final String title;
        private final String content;

        public CrashNotice(JSONObject json) {
            // A missing status reads as 0, never as the fault value 1.
            this.status = json.optInt("status");
            this.title = json.optString("title");
            this.content = json.optString("content");
        }

        /** 1 表示故障中，游戏须停在公告页 */
        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
