// Stand-in for the platform notice module: asks the notice server (see protocol.ServerStandIn) and, when it
// answers a notice, hands it to the event listener as shown; otherwise the request fails.
package com.xiaomi.gamecenter.sdk.notice;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.protocol.ServerStandIn;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeEventListener;

import org.json.JSONObject;

public final class NoticeManager {
    private static final NoticeManager instance = new NoticeManager();
    private volatile NoticeEventListener eventListener;

    public static NoticeManager getInstance() {
        return instance;
    }

    public void setNoticeEventListener(NoticeEventListener listener) {
        this.eventListener = listener;
    }

    public void requestNotice(Application application, RequestListener listener) {
        listener.onStart();
        try {
            NoticeConfig config = new NoticeConfig(new JSONObject(ServerStandIn.call("notice", application.getPackageName())));
            if (eventListener != null) {
                eventListener.onNoticeShown(config);
            }
        } catch (Exception e) {
            listener.onFailed(e.getMessage());
        }
    }
}
