/*
 * Callback contract for a notice dialog's life cycle. It covers shown, detail shown, button click,
 * result, close, cancel and ignore, and every method receives the NoticeConfig behind the dialog.
 * Two of the methods also take a confirmed flag.
 */
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/**
 * 公告弹窗的事件。
 */
public interface NoticeEventListener {
    void onNoticeShown(NoticeConfig noticeConfig);

    void onNoticeResult(NoticeConfig noticeConfig, boolean confirmed);

    void onNoticeClosed(NoticeConfig noticeConfig);

    void onNoticeButtonClick(NoticeConfig noticeConfig, boolean confirmed);

    void onNoticeDetailShown(NoticeConfig noticeConfig);

    void onNoticeCancelled(NoticeConfig noticeConfig);

    void onNoticeIgnored(NoticeConfig noticeConfig);
}
