/*
 * Reads the track_urls array from an event's extra JSON, inserts one EventRecord per entry into
 * EventDatabase with a shared timestamp, then asks UploadScheduler for a single upload.
 */
package com.xiaomi.onetrack.storage;

import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.app.EventPayload;
import com.xiaomi.onetrack.storage.model.EventRecord;
import com.xiaomi.onetrack.storage.schedule.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;

/**
 * 把事件带的跟踪地址存入 EventDatabase，再安排请求
 */
public class TrackUrlSaveTask implements Runnable {
    public static final String KEY_TRACK_URLS = "track_urls";
    public final EventDatabase database;
    public final EventPayload event;

    public TrackUrlSaveTask(EventDatabase database, EventPayload event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        // optJSONArray gives null both when extra has no track_urls and when that value is not an
        // array.
        JSONArray urls = event.getExtra() != null ? event.getExtra().optJSONArray(KEY_TRACK_URLS) : null;
        // Returning here means events without urls cause no inserts and no upload request.
        if (urls == null || urls.length() == 0) {
            return;
        }
        String packageName = AppContext.getContext().getPackageName();
        // Read once, so every record from this event carries the same time.
        long now = System.currentTimeMillis();
        for (int i = 0; i < urls.length(); i++) {
            EventRecord record = new EventRecord(AppContext.getAppId(), packageName, event.getEventName(), urls.optString(i), now);
            long id = EventDatabase.insert(database, record);
            Logger2.debug("TrackUrlSaveTask", "track url stored: " + id);
        }
        // Called once after all inserts rather than once per url, so an event with three urls
        // gives three rows and one upload request.
        UploadScheduler.getInstance().requestUpload();
    }
}
