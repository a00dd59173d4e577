/*
 * Persists one event payload by inserting it through EventStorage and saving its track URLs
 * asynchronously through EventDatabase. It then logs the event name and extra and asks
 * EventUploader to schedule an upload for the event's type. An exception at any step is logged and
 * skips the remaining steps, so a failed insert schedules no upload.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.EventPayload;
import com.xiaomi.onetrack.storage.EventDatabase;
import com.xiaomi.onetrack.util.Logger2;

public class RecordSaveTask implements Runnable {
    public final EventStorage storage;
    public final EventPayload event;

    public RecordSaveTask(EventStorage storage, EventPayload eventPayload) {
        this.storage = storage;
        this.event = eventPayload;
    }

    @Override
    public void run() {
        try {
            EventStorage.doInsert(this.storage, this.event);
            EventDatabase.getInstance().saveTrackUrlsAsync(this.event);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 244) + this.event.getEventName() + Base64DecryptUtils.decrypt(new byte[]{}, 5) + this.event.getExtra().toString());
            // Reached only when the insert and the URL hand-off returned without throwing; false
            // is passed as the second argument, as in IntentActionTask.
            EventUploader.getInstance().scheduleUpload(this.event.getEventType(), false);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 47), e);
        }
    }
}
