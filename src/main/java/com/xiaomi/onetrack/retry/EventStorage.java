/*
 * Stores analytics events in an SQLite table, each event's extra data held as an encrypted blob,
 * and reads them back as size-capped batches that are later deleted by row id. A single instance
 * comes from init or getInstance, and creating it posts a cleanup task. Writes go through
 * submitInsert, which posts a RecordSaveTask to WorkThreadRunner rather than writing on the
 * caller's thread. insert and deleteByIds both lock on the helper object. TrackConfig's paused
 * flag is cleared after each successful insert and set again whenever a delete leaves the table
 * empty.
 */
package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.app.EventPayload;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.crypto.SymmetricCipherUtils;
import com.xiaomi.onetrack.crypto.CipherKeys;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.utils.Receivers;

public class EventStorage {

    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 0x7f);

    private static EventStorage instance;
    /**
     * Limit on the encrypted extra data of one event: 200 * 1024 = 204,800 bytes; larger events
     * are dropped rather than stored.
     */
    private static final int MAX_BLOB_SIZE = 200 * 1024;
    /**
     * Soft cap on one batch, counted in characters of decrypted JSON text; the row that crosses it
     * is still included.
     */
    private static final int MAX_TOTAL_SIZE = 300 * 1024;
    private static final int MAX_RECORDS = 300;
    private static final int EXPIRE_DAYS = 7;

    /**
     * Also serves as the lock that serialises insert and deleteByIds; queryRecords reads without
     * taking it.
     */
    private DatabaseHelper dbHelper;
    private static final boolean DEBUG = false;

    private static final String KEY_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 229);

    /**
     * Opening the helper does not touch the database file yet; the cleanup task is queued once for
     * each instance created.
     */
    private EventStorage() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
        scheduleCleanup();
    }

    /**
     * Static accessor that exposes the private helper to code outside the instance.
     */
    public static DatabaseHelper getDbHelper(EventStorage obj) {
        return obj.dbHelper;
    }

    /**
     * Listens for two broadcast actions with the single shared actionReceiver; this runs on every
     * init call, not only the first.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 204));
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 183));
        Receivers.register(context, actionReceiver, intentFilter, null, false);
    }

    private static BroadcastReceiver actionReceiver = new ReceiverHandler();

    /**
     * Deletes every row, with a null where clause, and only logs failures; queryRecords uses it
     * when a stored blob is too big to read back.
     */
    private void clearAll() {
        try {
            dbHelper.getWritableDatabase().delete(HexDecryptUtils.decrypt(new byte[]{}, 25), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 171));
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Counts rows with a COUNT query on a readable handle, without loading any rows.
     */
    public long getCount() {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), Base64DecryptUtils.decrypt(new byte[]{}, 198));
    }

    /**
     * Static entry point into the private insert method.
     */
    public static void doInsert(EventStorage obj, EventPayload event) {
        obj.insert(event);
    }

    /**
     * Lazily creates the instance through init using the application context, so this call can
     * also trigger receiver registration.
     */
    public static EventStorage getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Builds one row from the event's fields plus the current time in milliseconds, while holding
     * the helper lock.
     */
    private void insert(EventPayload event) {
        synchronized (dbHelper) {
            // Invalid events are logged with their category and dropped; nothing is written.
            if (!event.isValid()) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 0x40), Base64DecryptUtils.decrypt(new byte[]{}, 92) + event.getCategory());
            } else {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 233), event.getEventName());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 68), event.getEventId());
                String category = event.getCategory();
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 46), category);
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 180), Integer.valueOf(event.getEventType()));
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 39), Long.valueOf(System.currentTimeMillis()));
                // The extra object is serialised to text and encrypted before the size check, so
                // the limit applies to the ciphertext length.
                byte[] extraBytes = encrypt(event.getExtra().toString());
                if (extraBytes.length > MAX_BLOB_SIZE) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 240));
                    return;
                }
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 137), extraBytes);
                long rowId = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 138), null, values);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 54) + rowId);
                // SQLiteDatabase.insert returns -1 on failure, so the timestamp and pause-flag
                // updates run only for stored rows.
                if (rowId != -1) {
                    if (Logger2.debugEnabled) {
                        String tag = HexDecryptUtils.decrypt(new byte[]{}, 253);
                        Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 204) + getCount());
                    }
                    long currentTime = System.currentTimeMillis();
                    // Only events of one particular category record the insert time in
                    // preferences.
                    if (HexDecryptUtils.decrypt(new byte[]{}, 217).equals(event.getCategory())) {
                        PrefUtils.saveTimestamp(currentTime);
                    }
                    // A new stored event means there is pending data, so the paused flag is
                    // cleared.
                    TrackConfig.setPaused(false);
                }
            }
        }
    }

    /**
     * Double-checked locking on the class object, so concurrent first callers create only one
     * instance.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStorage.class) {
                if (instance == null) {
                    instance = new EventStorage();
                }
            }
        }
        registerReceiver(context);
    }

    /**
     * Hands the event to the worker thread; the row may not exist yet when this returns.
     */
    public synchronized void submitInsert(EventPayload event) {
        WorkThreadRunner.post(new RecordSaveTask(this, event));
    }

    /**
     * Returns up to about MAX_TOTAL_SIZE characters of stored events in query order, or null when
     * nothing qualifies or any error occurs. The category argument is compared with an integer
     * column of each row.
     */
    public EventBatch queryRecords(int category) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(Base64DecryptUtils.decrypt(new byte[]{}, 197), null, null, null, null, null, HexDecryptUtils.decrypt(new byte[]{}, 146));
            int columnIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 216));
            int columnIndex2 = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 50));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 53));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 54));
            int columnIndex5 = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 39));
            int columnIndex6 = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 12));
            int columnIndex7 = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 224));
            JSONArray jSONArray = new JSONArray();
            ArrayList<Long> arrayList = new ArrayList<>();
            // Only the first row is checked against category; if its value is larger, no batch is
            // returned at all.
            boolean isFirst = true;
            int count = 0;
            int totalSize = 0;
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                long id2 = cursor.getLong(columnIndex);
                cursor.getLong(columnIndex7);
                cursor.getString(columnIndex2);
                byte[] json = cursor.getBlob(columnIndex6);
                String eventContent = json != null ? decrypt(json) : null;
                if (isFirst) {
                    int myToken = cursor.getInt(columnIndex5);
                    if (myToken > category) {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 62) + category + Base64DecryptUtils.decrypt(new byte[]{}, 203) + myToken);
                        return null;
                    }
                    isFirst = false;
                }
                // Text that fails to parse as JSON throws here, outside the inner try, so the
                // outer handler returns null for the whole batch.
                JSONObject jSONObject2 = new JSONObject(eventContent);
                try {
                    jSONArray.put(jSONObject2);
                    arrayList.add(Long.valueOf(id2));
                    count++;
                } catch (Exception e4) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 96), e4);
                }
                // Stop once the batch reaches the size limit
                totalSize += eventContent.length();
                // Example: rows of 110,000 characters each give totals of 110,000, 220,000, then
                // 330,000, which is at least 307,200, so the loop stops with three rows.
                if (totalSize >= MAX_TOTAL_SIZE) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 98) + totalSize);
                    break;
                }
            }
            // The isOver flag tells the caller whether rows after this batch should be left alone
            // for now.
            if (arrayList.size() > 0) {
                boolean isOver;
                // The cursor is past the end only when every row was read; after a size-limit
                // break it still rests on the last row added.
                if (cursor.isAfterLast()) {
                    isOver = true;
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 219));
                } else {
                    // After a size-limit break this reads the column from the last row included in
                    // the batch, not from the first row left out.
                    isOver = cursor.getInt(columnIndex5) > category;
                }
                return new EventBatch(jSONArray, count, arrayList, isOver);
            }
            return null;
        } catch (SQLiteBlobTooBigException e2) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 228), e2);
            clearAll();
            return null;
        } catch (Exception e42) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 3), "", e42);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void scheduleCleanup() {
        WorkThreadRunner.post(new OldRecordCleaner(this));
    }

    /**
     * Returns how many rows were deleted; a null or empty list returns 0 without opening the
     * database.
     */
    public int deleteByIds(ArrayList<Long> ids) {
        synchronized (dbHelper) {
            if (ids != null) {
                if (ids.size() != 0) {
                    try {
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        int size = ids.size();
                        // Capacity estimate of one separator per id, 16 fixed characters, and the
                        // first id's digit count times the number of ids. For example, three ids
                        // starting with 1234 give 3 + 16 + 12 = 31 characters.
                        StringBuilder sb = new StringBuilder((size * 1) + 16 + (Long.toString(ids.get(0).longValue()).length() * size));
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 20));
                        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 15));
                        sb.append(ids.get(0));
                        for (int index = 1; index < size; index++) {
                            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 224));
                            sb.append(ids.get(index));
                        }
                        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 136));
                        int delete = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 179), sb.toString(), null);
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 135) + delete);
                        // Recounts after the delete so the paused flag reflects whether any events
                        // remain.
                        long count = getInstance().getCount();
                        boolean isEmpty = count == 0;
                        TrackConfig.setPaused(isEmpty);
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 47) + count);
                        return delete;
                    } catch (Exception e3) {
                        // Any failure while deleting is logged and reported as zero rows deleted.
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 146) + e3);
                        return 0;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * The key bytes are turned into a hex string, and that string's bytes serve as the cipher key.
     * decrypt derives the key the same way, so the two always pair.
     */
    public static byte[] encrypt(String str) {
        String hexKey = DigestUtils.toHex(CipherKeys.getKey(), true);
        // getBytes and new String in decrypt both use the platform default charset, so text
        // survives the round trip only while that charset is unchanged.
        return SymmetricCipherUtils.encrypt(str.getBytes(), hexKey.getBytes());
    }

    public static String decrypt(byte[] bArr) {
        String hexKey = DigestUtils.toHex(CipherKeys.getKey(), true);
        return new String(SymmetricCipherUtils.decrypt(bArr, hexKey.getBytes()));
    }

    /**
     * Opens the event database at schema version 1 through the standard SQLiteOpenHelper
     * lifecycle.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String TABLE_NAME = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_KEY = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_STATE = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_DATA = null;
        private static final int DATABASE_VERSION = 1;
        private static final String DATABASE_NAME = null;

        public DatabaseHelper(Context context) {
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 48), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once, when the database file is first created, to build the schema from a
            // single decoded statement.
            String sql = Base64DecryptUtils.decrypt(new byte[]{}, 162);
            db.execSQL(sql);
        }

        /**
         * Does nothing, so raising DATABASE_VERSION would leave an existing table's schema
         * unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
