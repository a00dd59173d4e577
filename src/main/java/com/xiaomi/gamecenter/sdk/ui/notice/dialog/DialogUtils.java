/*
 * Maps a notice config to its dialog type: a null config, or a type outside 0 to 2, always comes
 * back as -1.
 */
package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/**
 * 公告弹窗的类型：0..2，未知为 -1。
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static int getDialogType(NoticeConfig config) {
        int type = config == null ? -1 : config.getDialogType();
        return type >= 0 && type <= 2 ? type : -1;
    }
}
