/*
 * Looks up one cache row by key and turns it into a CacheEntry, as a Callable whose call just runs
 * queryEntry. The query uses the database helper of the given ConfigCache and passes the key as
 * the only selection argument. Only the first matching row is read, and the cursor is closed on
 * every exit path. The result is null when no row matches or when querying or parsing throws an
 * Exception.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class EntryQueryTask implements Callable {
    public final ConfigCache cache;

    public final String entryKey;

    public EntryQueryTask(ConfigCache cache, String key) {
        this.cache = cache;
        this.entryKey = key;
    }

    @Override
    public Object call() throws Exception {
        return queryEntry();
    }

    public CacheEntry queryEntry() throws Exception {
        Cursor cursor = null;
        CacheEntry entry = null;
        // set when the query or reading the row threw; the cursor is then closed with its own log message
        boolean failed = false;
        try {
            try {
                String whereClause = Base64DecryptUtils.decrypt(new byte[]{}, 188);
                cursor = ConfigCache.dbHelperOf(cache).getWritableDatabase().query(Base64DecryptUtils.decrypt(new byte[]{}, 88),
                        null, whereClause, new String[]{entryKey}, null, null, null);
                // getColumnIndex returns -1 for a missing column, so the getString or getLong
                // below would then throw and end in the catch, giving null.
                int keyIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 169));
                int extrasIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 189));
                int valueIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 241));
                int expiresAtIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 104));
                // Only the first row is read; any further rows with the same key are ignored.
                if (cursor.moveToNext()) {
                    entry = new CacheEntry();
                    entry.key = cursor.getString(keyIndex);
                    String extrasStr = cursor.getString(extrasIndex);
                    // A null or empty extras string leaves extras null, and percentOf then
                    // receives null.
                    if (!TextUtils.isEmpty(extrasStr)) {
                        // Malformed JSON throws here and is caught below, so the whole lookup
                        // returns null rather than an entry without extras.
                        entry.extras = new JSONObject(extrasStr);
                    }
                    entry.sampleRate = ConfigCache.percentOf(entry.extras);
                    entry.value = cursor.getString(valueIndex);
                    entry.expiresAt = cursor.getLong(expiresAtIndex);
                }
            } catch (Exception e) {
                // Any entry built before the failure is dropped, because the failed branch returns
                // null before entry is checked.
                failed = true;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 77),
                        e.getMessage());
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 236),
                            HexDecryptUtils.decrypt(new byte[]{}, 241));
                }
            }
            throw t;
        }
        if (failed) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 0),
                            HexDecryptUtils.decrypt(new byte[]{}, 86));
                }
            }
            return null;
        }
        // In each normal exit, a failing close is only logged and does not change the returned
        // result.
        if (entry != null) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 57),
                            Base64DecryptUtils.decrypt(new byte[]{}, 40));
                }
            }
            return entry;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 213),
                        HexDecryptUtils.decrypt(new byte[]{}, 159));
            }
        }
        return null;
    }
}
