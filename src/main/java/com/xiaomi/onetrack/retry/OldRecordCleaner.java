/*
 * Deletes event rows older than a cutoff about seven days back, then pauses TrackConfig when no
 * rows remain and unpauses it otherwise. Runs while holding the lock on EventStorage's database
 * helper, so it cannot interleave with other code that synchronises on the same helper. A query
 * first checks for matching rows, and the delete runs only when there are some. Exceptions are
 * logged as warnings, and the cursor is closed in every case.
 */
package com.xiaomi.onetrack.retry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.config.TrackConfig;

import java.util.Calendar;

public class OldRecordCleaner implements Runnable {
    public final EventStorage storage;

    public OldRecordCleaner(EventStorage storage) {
        this.storage = storage;
    }

    @Override
    public void run() {
        synchronized (EventStorage.getDbHelper(this.storage)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase database = EventStorage.getDbHelper(this.storage).getWritableDatabase();
                // Midnight of the day seven days ago
                Calendar expireDate = Calendar.getInstance();
                expireDate.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so a day-of-year below 1 rolls back into the
                // previous year, for example day 3 minus 7 becomes late December.
                expireDate.set(Calendar.DAY_OF_YEAR, expireDate.get(Calendar.DAY_OF_YEAR) - 7);
                expireDate.set(Calendar.HOUR_OF_DAY, 0);
                expireDate.set(Calendar.MINUTE, 0);
                // MILLISECOND keeps its current value, so the cutoff can fall up to 999 ms after
                // midnight.
                expireDate.set(Calendar.SECOND, 0);
                long expireTime = expireDate.getTimeInMillis();
                String deleteCondition = HexDecryptUtils.decrypt(new byte[]{}, 94);
                // The cutoff is bound as a selection argument and shared by the query and the
                // delete, so both match the same rows.
                String[] conditionArgs = {Long.toString(expireTime)};
                cursor = database.query(Base64DecryptUtils.decrypt(new byte[]{}, 107), new String[0], deleteCondition, conditionArgs, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 185));
                if (cursor.getCount() != 0) {
                    int deleted = database.delete(Base64DecryptUtils.decrypt(new byte[]{}, 249), deleteCondition, conditionArgs);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 236) + deleted);
                }
                // The count comes from the EventStorage singleton, not from this.storage; a total
                // of 0 sets paused to true.
                long total = EventStorage.getInstance().getCount();
                TrackConfig.setPaused(total == 0L);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 237) + total);
            } catch (Exception e) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 175) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
