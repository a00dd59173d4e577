/*
 * Singleton sink for tracking events. Each track method turns its bean into a new parameter map
 * and hands it to send with the event name num, click or pv. send adds keys to that map, stores it
 * in a bounded history, and forwards it to OneTrackManager only when that manager's oneTrack field
 * is set; until then events stay only in the history.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 平台打点的收集点：每条打点带上 fuid，按事件名记入 sent（最近的 200 条），由 send 交给 OneTrack 上报（OneTrack 启动后）。
 */
public final class DataCollectFactory {
    private static final DataCollectFactory instance = new DataCollectFactory();
    private static final int KEPT = 200;

    /**
     * Public and already synchronized, but send still locks it so the size check, removal and add
     * happen as one step.
     */
    public final List<Map<String, Object>> sent = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private volatile String fuid;

    private DataCollectFactory() {
    }

    public static DataCollectFactory getInstance() {
        return instance;
    }

    public void trackNum(OneTrackNumBean bean) {
        send("num", bean.toParams());
    }

    public void trackClick(OneTrackEventBean bean) {
        send("click", bean.toParams());
    }

    public void trackPV(OneTrackEventBean bean) {
        send("pv", bean.toParams());
    }

    public void updateFuid(String fuid) {
        this.fuid = fuid;
    }

    private void send(String event, Map<String, Object> params) {
        params.put("event", event);
        // fuid is included only after updateFuid has set it; events sent earlier lack the key.
        if (fuid != null) {
            params.put("fuid", fuid);
        }
        Logger.d(Logger.DEF_TAG, "track ", params);
        synchronized (sent) {
            // Drops the oldest entry first, so at 200 entries the 201st event pushes out the
            // first.
            if (sent.size() >= KEPT) {
                sent.remove(0);
            }
            sent.add(params);
        }
        OneTrackManager oneTrack = OneTrackManager.getInstance();
        if (oneTrack.oneTrack != null) {
            oneTrack.trackEvent(event, params);
        }
    }
}
