// Stand-in for the analytics SDK (not served by any registry): an in-process sink; each tracker keeps what it was sent.
package com.xiaomi.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {
    private static Analytics instance;
    private final Map<String, Tracker> trackers = new HashMap<>();

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void setDebugOn(boolean on) {
    }

    public synchronized Tracker getTracker(String name) {
        Tracker tracker = trackers.get(name);
        if (tracker == null) {
            tracker = new Tracker();
            trackers.put(name, tracker);
        }
        return tracker;
    }

    public static final class Tracker {
        public final List<Action> sent = new ArrayList<>();

        public synchronized void track(String key, Action action) {
            sent.add(action);
        }

        public void track(String key, Action action, LogEvent.IdType idType) {
            track(key, action);
        }
    }
}
