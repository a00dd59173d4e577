/*
 * Stores tracking events in one SQLite table behind a lazily created singleton and hands them back
 * in batches. Writes go through insert and doInsert. queryEvents reads rows, keeps those that
 * isRetryAllowed accepts for their status and saved time, and stops after MAX_BATCH_SIZE records.
 * deleteEvents, updateStatus and deleteExpired then remove or mark rows. The methods that open the
 * database lock on mHelper, so threads take turns on that object; getEventCount and clearAll rely
 * on the caller holding it. Construction posts an OldRecordCleaner to HandlerThreadRunner, and
 * saveTrackUrlsAsync posts its work there as well.
 */
package com.xiaomi.onetrack.storage;

import android.content.ContentValues;
import android.content.Context;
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
import com.xiaomi.onetrack.storage.model.EventRecord;
import com.xiaomi.onetrack.storage.schedule.QueryResult;
import com.xiaomi.onetrack.retry.HandlerThreadRunner;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

/**
 * 事件的数据库
 */
public class EventDatabase {

    private static final String TABLE_NAME = null;

    private static final int MAX_DB_SIZE = 200 * 1024;
    private static final String KEY_NAME = null;
    /**
     * Upper bound on records returned by one queryEvents call; only rows that pass the retry check
     * count toward it.
     */
    private static final int MAX_BATCH_SIZE = 100;//批量查询数目
    /**
     * Rows whose status has reached this value are never handed out again by isRetryAllowed, and
     * deleteExpired passes it as its selection argument.
     */
    private static final int MAX_RETRY_LEVEL = 4;//最大重试次数
    private static final int CLEANUP_INTERVAL = 5 * 60;
    private static final int MAX_EVENT_AGE_DAYS = 7;

    /**
     * Set once by init under the class lock and then shared by every caller.
     */
    private static EventDatabase sInstance;

    private final DatabaseHelper mHelper;


    /**
     * 创建事件的数据库
     */
    private EventDatabase() {
        // The helper gets the context from AppContext, not the Context given to init.
        mHelper = new DatabaseHelper(AppContext.getContext());
        // Since only one instance is ever built, the cleanup task is posted once per process from
        // here.
        scheduleCleanup(); // 开始清理
    }

    /**
     * 写入数据
     *
     * @param db   数据库
     * @param item 要写入的数据
     * @return 如果数据写入成功返回ID，否则返回-1
     */
    public static long insert(EventDatabase db, EventRecord item) {
        // Returns -1 when the record is invalid or any Throwable occurs; otherwise the row ID from
        // SQLiteDatabase.insert, which is itself -1 if the row could not be added.
        return db.doInsert(item);
    }

    /**
     * 删除所有数据
     */
    private void clearAll() {

        try {
            SQLiteDatabase database = mHelper.getWritableDatabase();
            // A null where clause deletes every row. This runs only from queryEvents'
            // oversized-blob handler, so the caller already holds the mHelper lock. Exceptions are
            // printed and not rethrown.
            database.delete(Base64DecryptUtils.decrypt(new byte[]{}, 195), null, null);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 108));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 查询具体的事件
     *
     * @return 查询的数据
     */
    public QueryResult queryEvents() {
        // Stays null if any exception is caught below, so callers get null rather than an empty
        // result.
        QueryResult queryResult = null;
        synchronized (mHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = mHelper.getReadableDatabase();
                // No selection is given, so every row is scanned, in the order set by the last
                // argument.
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 152), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 10));
                int indexType = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 119));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 111));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 255));
                int indexTime = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{-89, -50, -93, -58, -75, -63, -96, -51, -67}, 211));
                int indexData = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 6));
                int indexStatus = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 209));

                ArrayList<EventRecord> list = new ArrayList<>();
                // One timestamp is taken for the whole scan, so every row is judged against the
                // same moment.
                long currentTime = System.currentTimeMillis();
                int count = 0;
                while (cursor.moveToNext()) {
                    int status = cursor.getInt(indexStatus);
                    long time = cursor.getLong(indexTime);
                    // Rows that fail the check are skipped without counting toward the batch
                    // limit.
                    boolean retryFlag = isRetryAllowed(currentTime, time, status);
                    if (retryFlag) {
                        int type = cursor.getInt(indexType);
                        String data = cursor.getString(indexData);
                        EventRecord record = new EventRecord();
                        record.setData(data);
                        record.setType(type);
                        record.setTime(time);
                        record.setStatus(status);
                        list.add(record);
                        count++;
                        // With 250 eligible rows, the loop stops on the 100th and leaves the
                        // cursor on that row.
                        if (count >= MAX_BATCH_SIZE) {
                            break;
                        }
                    }
                }
                // When nothing was eligible, over stays true and the result is empty.
                boolean over = true; // 是否已查询到结尾
                if (list.size() > 0) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{98, 119, 116, 71, 75, 85, 99, 117, 87, 106, 86, 72, 67, 109, 115, 70, 90, 65, 78, 109, 70, 65, 61, 61, 10}, 46), HexDecryptUtils.decrypt(new byte[]{}, 71) + list.size());
                    // Only true when the loop ran out of rows. After a break at 100 the cursor
                    // still sits on a row, so over is false even if every remaining row would be
                    // rejected.
                    over = cursor.isAfterLast();
                    if (over) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 93));
                    }
                }
                // count always equals list.size() here.
                queryResult = new QueryResult(count, list, over);
            } catch (SQLiteBlobTooBigException e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 220), e);
                // A row too large to read would stop every later query, so the whole table is
                // wiped. queryResult stays null for this call.
                clearAll();
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 45), "", e);
            } finally {
                // Runs on every path, including both catch branches.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return queryResult;
    }

    /**
     * 调度执行清理任务
     */
    public void scheduleCleanup() {
        // The cleaner runs on the handler thread, not the caller's thread.
        HandlerThreadRunner.post(new OldRecordCleaner(this));
    }

    /**
     * 按最大重试级别删除事件
     */
    public void deleteExpired() {
        synchronized (mHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase database = mHelper.getWritableDatabase();
                String selection = HexDecryptUtils.decrypt(new byte[]{}, 25);
                // The limit is turned into a string because SQLite selection arguments are
                // strings.
                String[] selectionArgs = {Long.toString(MAX_RETRY_LEVEL)};
                // The query only checks whether any row matches. The delete below runs only when
                // the count is nonzero.
                cursor = database.query(Base64DecryptUtils.decrypt(new byte[]{}, 249), new String[]{}, selection, selectionArgs, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 94));
                if (cursor.getCount() != 0) {
                    int result = database.delete(Base64DecryptUtils.decrypt(new byte[]{}, 166), selection, selectionArgs);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 110) + result);
                }
                // The extra count query costs a database read, so it runs only when debug logging
                // is on.
                if (Logger2.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 220) + getEventCount());
                }
            } catch (Exception ex) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 206) + ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 获取当前的事件数量
     *
     * @return 当前数据库中的数据量
     */
    public long getEventCount() {
        SQLiteDatabase database = mHelper.getReadableDatabase();
        // queryNumEntries runs a COUNT query on the table. No lock is taken here; the locked
        // methods call it while already holding mHelper.
        return DatabaseUtils.queryNumEntries(database, Base64DecryptUtils.decrypt(new byte[]{}, 180));
    }

    /**
     * 获取数据库的管理对象
     *
     * @param db 数据库
     * @return DatabaseHelper对象
     */
    public static DatabaseHelper getHelper(EventDatabase db) {
        // Callers that synchronize on the returned helper share the same lock this class uses.
        return db.mHelper;
    }

    /**
     * 获取单例对象
     *
     * @return EventDatabase对象
     */
    public static EventDatabase getInstance() {
        // Falls back to the application context from AppContext; the constructor does not use the
        // context passed to init.
        if (sInstance == null) {
            init(AppContext.getContext());
        }
        return sInstance;
    }

    public static void init(Context ctx) {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two instances.
            synchronized (EventDatabase.class) {
                if (sInstance == null) {
                    sInstance = new EventDatabase();
                }
            }
        }
    }

    /**
     * 执行异步任务
     *
     * @param s 事件内容
     */
    public void saveTrackUrlsAsync(final EventPayload s) {
        try {
            // A Throwable from posting is caught and only logged, so the caller never sees the
            // failure.
            HandlerThreadRunner.post(new TrackUrlSaveTask(EventDatabase.this, s));
        } catch (Throwable e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 12) + e.getMessage());
        }

    }

    /**
     * 插入事件
     *
     * @param item 数据库对象
     */
    private long doInsert(EventRecord item) {
        long result;
        synchronized (mHelper) {
            try {
                // Invalid records are refused before the database is opened, and -1 is returned.
                if (!item.isValid()) {
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 12) + item.getEventName());
                    return -1;
                }
                SQLiteDatabase database = mHelper.getWritableDatabase();
                // Five values are put: app ID, package name, event name, time and data.
                ContentValues values = new ContentValues();
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 239), item.getAppId());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), item.getPackageName());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 27), item.getEventName());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 8), item.getTime());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 152), item.getData());
                // Returns the new row ID, or -1 if SQLite could not insert the row.
                result = database.insert(Base64DecryptUtils.decrypt(new byte[]{}, 182), null, values);

                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{24, 124, 49, 94, 48, 89, 45, 66, 48, 125, 28, 114, 19, 116, 17, 99}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 126) + result);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 10) + getEventCount());
                }
            } catch (Throwable e) {
                // Catching Throwable also turns errors such as out-of-memory into a -1 return.
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 143) + e.getMessage());
                return -1;
            }
        }
        return result;
    }

    /**
     * 通过ID批量删除对应的事件
     *
     * @param ids (id1, id2, id3, ...)
     * @return 删除的数量
     */
    public int deleteEvents(ArrayList<Integer> ids) {
        synchronized (mHelper) {
            // A null or empty list returns 0 without opening the database.
            if (ids == null || ids.size() == 0) {
                return 0;
            }

            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                //拼where条件
                StringBuilder sb = new StringBuilder(ids.size() * (Long.toString(ids.get(0)).length() + 1) + 16);
                // The where clause is the first ID followed by each further ID after a separator
                // string. The capacity guess is (digits of the first ID + 1) per ID plus 16, e.g.
                // [12, 345] gives 2*(2+1)+16 = 22.
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 97)).append(HexDecryptUtils.decrypt(new byte[]{}, 146)).append(ids.get(0));
                for (int i = 1, size = ids.size(); i < size; i++) {
                    sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 8)).append(ids.get(i));
                }
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 166));
                // The IDs are written into the clause as integers, so no where arguments are
                // passed.
                int result = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 132), sb.toString(), null);

                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 112) + result);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 76) + getEventCount());
                }
                // Returns the number of rows deleted; any exception falls through to return 0.
                return result;
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 5) + e);
            }
        }
        return 0;
    }

    /**
     * Runs one SQL statement per ID inside a single transaction, so either all updates apply or
     * none do.
     */
    public void updateStatus(ArrayList<Integer> ids) {
        synchronized (mHelper) {
            try {
                if (ids != null && ids.size() > 0) {
                    String oldText = Base64DecryptUtils.decrypt(new byte[]{}, 140);
                    SQLiteDatabase db = null;
                    try {
                        db = mHelper.getWritableDatabase();
                        db.beginTransaction();
                        for (int id : ids) {
                            // The format is filled with four strings and the current ID, which
                            // gives one statement per row.
                            String sql = String.format(HexDecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 82), id);
                            db.execSQL(sql);
                        }
                        // Marked successful only after every ID ran. If an exception skips this,
                        // endTransaction rolls the whole batch back.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 245) + e.getMessage());
                    } finally {
                        if (db != null) {
                            try {
                                db.endTransaction();
                                // Closes the database after the transaction; the next
                                // getWritableDatabase or getReadableDatabase call opens it again.
                                db.close();
                            } catch (Exception e) {
                                Logger2.error(HexDecryptUtils.decrypt(new byte[]{-40, -68, -15, -98, -16, -103, -19, -126, -16, -67, -36, -78, -45, -76, -47, -93}, 153), HexDecryptUtils.decrypt(new byte[]{}, 43) + e.getMessage());
                            }
                        }
                    }
                    return;// 执行到此不会继续往下
                }
            } catch (Throwable e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 139) + e.getMessage());
            }
        }
    }

    /**
     * Status 0 or below is always eligible. Statuses 1 to 3 become eligible once the absolute gap
     * between now and the saved time reaches TrackConfig.getInterval(status - 1). Status 4 or more
     * never is. For example, with status 2, if getInterval(1) returned 60000 and the row was saved
     * 30000 ms ago, 30000 < 60000 gives false. Math.abs makes a saved time in the future count the
     * same as one in the past.
     */
    public boolean isRetryAllowed(long currentTime, long saveTime, int status) {
        if (status <= 0) {
            return true;
        }
        if (status < MAX_RETRY_LEVEL) {
            int interval = TrackConfig.getInterval(status - 1);
            return !(Math.abs(currentTime - saveTime) < interval);
        }
        return false;
    }


    /**
     * 事件数据库的管理类，通过它来访问数据库
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public static final String COLUMN_ID = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_COUNT = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_FLAG = null;

        private static final String CREATE_TABLE_SQL = null;
        /**
         * Passed to SQLiteOpenHelper; raising it makes the platform call onUpgrade, which does
         * nothing here.
         */
        private static final int DB_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context, Base64DecryptUtils.decrypt(new byte[]{}, 102), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The platform calls this only when the database file is first created, to run the
            // table creation statement.
            db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 101));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }//end of DatabaseHelper


}
