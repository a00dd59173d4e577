/*
 * Keeps named config entries from a local SQLite table in an in-memory map and offers typed
 * lookups into them. Writes run on WorkThreadRunner and mark each written name dirty. Reads
 * through getEntry or findItem reload a name that is uncached or dirty, and getSampleRate reloads
 * one that is uncached; each reload runs EntryQueryTask on the same runner and waits up to five
 * seconds. Each entry has a value string, an extras object holding an array of items, and a sample
 * rate. The typed getters pick the item matching itemName, read one key from it, and return the
 * caller's default on any miss or error.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.retry.WorkThreadRunner;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigCache {

    private static final String TAG = null;
    /**
     * Full rate, used when no name is given, when no entry loads, or when a stored percent is out
     * of range.
     */
    private static final int DEFAULT_PERCENT = 100;
    /**
     * Holder class: the instance is built on the first getInstance call, and class initialization
     * makes that creation happen only once, even across threads.
     */
    public static class InstanceHolder {
        private static final ConfigCache INSTANCE = new ConfigCache();

        private InstanceHolder() {
        }

        public static ConfigCache getInstance() {
            return INSTANCE;
        }
    }
    /**
     * Maps each name to its entry as last read from the database. refresh replaces entries, and no
     * method here removes them.
     */
    private ConcurrentHashMap<String, CacheEntry> cache;
    // keys whose cached entry must be reloaded from the database
    private ConcurrentHashMap<String, Boolean> dirty;
    /**
     * Built in the constructor from AppContext.getContext(), so the first getInstance call must
     * come after a context is available there.
     */
    private DatabaseHelper dbHelper;

    private ConfigCache() {
        this.cache = new ConcurrentHashMap();
        this.dirty = new ConcurrentHashMap();
        this.dbHelper = new DatabaseHelper(AppContext.getContext());
    }

    public static ConfigCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public void saveItemsAsync(final ArrayList<CacheEntry> writearr) {
        // Returns at once; the write happens later on the worker, and readers see it once the
        // dirty flag is set there.
        WorkThreadRunner.post(new InsertTask(this, writearr));
    }



    /**
     * Upserts all entries in one transaction, so either every row is saved or, on an exception,
     * none is.
     */
    private void saveItems(ArrayList<CacheEntry> writearr) {
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = this.dbHelper.getWritableDatabase();
            writableDatabase.beginTransaction();
            String selection = Base64DecryptUtils.decrypt(new byte[]{}, 219);
            for (CacheEntry next : writearr) {
                // Null extras or a null value are left out of the row. An update then keeps the
                // column's old content rather than clearing it, and an insert leaves the column at
                // its default.
                ContentValues contentValues = new ContentValues();
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 220), next.key);
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 103), Long.valueOf(next.expiresAt));
                if (next.extras != null) {
                    contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 29), next.extras.toString());
                }
                if (next.value != null) {
                    contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 6), next.value);
                }

                // update the existing row for this key, otherwise insert a new one
                if (DatabaseUtils.queryNumEntries(writableDatabase, HexDecryptUtils.decrypt(new byte[]{}, 176), selection, new String[]{next.key}) > 0) {
                    int update = writableDatabase.update(Base64DecryptUtils.decrypt(new byte[]{}, 3), contentValues, selection, new String[]{next.key});
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 71) + String.valueOf(update));
                } else {
                    long insert = writableDatabase.insert(Base64DecryptUtils.decrypt(new byte[]{}, 79), null, contentValues);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 35) + insert);
                }
                // Set per row inside the transaction, so the next read of that name reloads from
                // the database; after a rollback, the reload simply brings back the old row.
                this.dirty.put(next.key, Boolean.TRUE);
            }
            // Marks success; the commit itself happens at endTransaction after the try.
            writableDatabase.setTransactionSuccessful();
            if (writableDatabase == null) {
                return;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 147), e);
            if (writableDatabase == null) {
                return;
            }
            // Without setTransactionSuccessful, ending the transaction here rolls back every row
            // written in this call.
            try {
                writableDatabase.endTransaction();
            } catch (Exception endError) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 115) + endError);
            }
            return;
        } catch (Throwable t) {
            // Errors that are not Exceptions also end the transaction before being rethrown.
            if (writableDatabase != null) {
                try {
                    writableDatabase.endTransaction();
                } catch (Exception endError) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 87) + endError);
                }
            }
            throw t;
        }
        try {
            // On the normal path this ends the transaction marked successful, which commits all
            // rows.
            writableDatabase.endTransaction();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 128) + e);
        }
    }

    /**
     * Blocks the caller with no timeout until DeleteTask has run on the worker; any failure is
     * only printed.
     */
    public void deleteEntry(String name) {
        // A FutureTask with a Runnable and a null result, used only to wait for completion.
        FutureTask futureTask = new FutureTask(new DeleteTask(this, name), null);
        WorkThreadRunner.post(futureTask);
        try {
            futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a boolean key from the matching item. A missing item gives the default, and a missing
     * or non-boolean key makes getBoolean throw, which also gives the default.
     */
    public boolean getBoolean(String configName, String itemName, String key, boolean defaultValue) {
        try {
            JSONObject item = findItem(configName, itemName);
            if (item != null) {
                return item.getBoolean(key);
            }
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{83, 67, 100, 74, 76, 48, 89, 104, 90, 81, 100, 75, 75, 48, 85, 107, 81, 121, 90, 85, 10}, 11), HexDecryptUtils.decrypt(new byte[]{}, 224));
            return defaultValue;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 102) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Empty string when there is no entry, no extras, or no value under the key.
     */
    public String getExtra(String name) {
        CacheEntry entry = getEntry(name);
        return (entry == null || entry.extras == null) ? "" : entry.extras.optString(Base64DecryptUtils.decrypt(new byte[]{}, 229));
    }

    /**
     * Android's getString turns any non-null value into text, so a number comes back as its string
     * form; a missing key throws and gives the default.
     */
    public String getString(String configName, String itemName, String key, String defaultValue) {
        try {
            JSONObject item = findItem(configName, itemName);
            if (item != null) {
                return item.getString(key);
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 156));
            return defaultValue;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 139) + e.toString());
            return defaultValue;
        }
    }

    /**
     * getInt accepts numbers and numeric strings and cuts off any fraction, so 2.9 gives 2. Other
     * types, or a missing key, give the default.
     */
    public int getInt(String configName, String itemName, String key, int defaultValue) {
        try {
            JSONObject item = findItem(configName, itemName);
            if (item != null) {
                return item.getInt(key);
            }
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 28));
            return defaultValue;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 143), HexDecryptUtils.decrypt(new byte[]{}, 235) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Same lookup as getInt, but read as a long.
     */
    public long getLong(String configName, String itemName, String key, long defaultValue) {
        try {
            JSONObject item = findItem(configName, itemName);
            if (item != null) {
                return item.getLong(key);
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 172));
            return defaultValue;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 91) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Same lookup, read as a double; numeric strings are parsed too.
     */
    public double getDouble(String configName, String itemName, String key, double defaultValue) {
        try {
            JSONObject item = findItem(configName, itemName);
            if (item != null) {
                return item.getDouble(key);
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 95));
            return defaultValue;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 21) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Loads the named row through EntryQueryTask on the worker and waits at most five seconds. On
     * success, the entry replaces the cached one and its dirty flag is cleared. On a timeout or
     * failure, only a log line is written and any cached entry stays.
     */
    public void refresh(String name) {
        FutureTask futureTask = new FutureTask(new EntryQueryTask(this, name));
        WorkThreadRunner.post(futureTask);
        try {
            CacheEntry cacheEntry = (CacheEntry) futureTask.get(5, TimeUnit.SECONDS);
            // A null result leaves both maps untouched, so a dirty name stays dirty and each later
            // read tries to reload it again.
            if (cacheEntry != null) {
                this.cache.put(name, cacheEntry);
                this.dirty.put(name, Boolean.FALSE);
                // Checked first so the entry's text is only built when logging is on.
                if (Logger2.enabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 71) + name + Base64DecryptUtils.decrypt(new byte[]{}, 81) + cacheEntry.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 118) + e.toString());
        }
    }

    /**
     * True only when the entry's extras hold the key with a value optBoolean reads as true, such
     * as true or the string "true". Everything else, including errors, gives false.
     */
    public boolean isEnabled(String name, String key) {
        try {
            CacheEntry entry = getEntry(name);
            if (!(entry == null || entry.extras == null || !entry.extras.has(key))) {
                return entry.extras.optBoolean(key);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 141) + e.toString());
        }
        return false;
    }

    public long getSampleRate(String configName, String itemName) {
        if (TextUtils.isEmpty(configName)) {
            return DEFAULT_PERCENT;
        }
        try {
            // Only a missing entry triggers a reload here; a dirty one is reloaded inside getInt
            // through findItem.
            if (this.cache.get(configName) == null) {
                refresh(configName);
            }
            if (this.cache.get(configName) != null) {
                int rate = getInt(configName, itemName, HexDecryptUtils.decrypt(new byte[]{}, 116), -1);
                // -1 is getInt's default here, so it means no item or no such key. An item that
                // stores -1 itself is treated the same way and falls back to the entry's own rate.
                if (rate == -1) {
                    CacheEntry entry = this.cache.get(configName);
                    if (entry != null) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 36) + entry.sampleRate);
                        return entry.sampleRate;
                    }
                }
                // Returned without the 0 to 100 range that parsePercent applies, so an item
                // storing 150 yields 150.
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{86, 122, 104, 87, 77, 70, 107, 43, 101, 104, 104, 86, 78, 70, 111, 55, 88, 68, 108, 76, 10}, 20), HexDecryptUtils.decrypt(new byte[]{}, 89) + rate);
                return rate;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 177) + e.toString());
        }
        // Reached when the entry is still missing after the reload, or on any exception; both give
        // the full rate.
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 110));
        return 100;
    }

    // finds the item of the named config whose id matches itemName
    private JSONObject findItem(String configName, String itemName) {
        JSONArray items;
        // Empty names skip the lookup entirely.
        if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(itemName)) {
            return null;
        }
        try {
            // Reloads when the name is uncached or flagged dirty; a missing dirty flag counts as
            // clean.
            if (this.cache.get(configName) == null || (this.dirty.containsKey(configName) && this.dirty.get(configName).booleanValue())) {
                refresh(configName);
            }
            CacheEntry entry = this.cache.get(configName);
            // The items array sits under a fixed key in extras; a missing entry, extras or array
            // gives null.
            if (!(entry == null || entry.extras == null || (items = entry.extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 71))) == null)) {
                for (int i = 0; i < items.length(); i++) {
                    // An element that is not an object throws here, which ends the scan and gives
                    // null, even if a later item would match.
                    JSONObject candidate = items.getJSONObject(i);
                    // Items are compared in order and the first match wins, so a repeated name
                    // hides the later items.
                    if (TextUtils.equals(itemName, candidate.optString(HexDecryptUtils.decrypt(new byte[]{}, 14)))) {
                        if (Logger2.enabled) {
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 71) + (candidate != null ? candidate.toString() : ""));
                        }
                        return candidate;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 120) + e.toString());
        }
        return null;
    }

    /**
     * Returns the cached entry after reloading it when it is uncached or dirty. If the reload
     * fails or times out, the older and possibly stale entry is returned, or null if none was ever
     * loaded.
     */
    public CacheEntry getEntry(String name) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 51) + name);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 119) + this.dirty + Base64DecryptUtils.decrypt(new byte[]{}, 211) + this.cache.get(name));
        try {
            if (this.cache.get(name) == null || (this.dirty.containsKey(name) && this.dirty.get(name).booleanValue())) {
                refresh(name);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 197) + e.getMessage());
        }
        return this.cache.get(name);
    }

    /**
     * Empty string only when no entry exists; an entry whose value is null returns null.
     */
    public String getStringConfig(String name) {
        CacheEntry entry = getEntry(name);
        if (entry != null) {
            return entry.value;
        }
        return "";
    }

    /**
     * 0 when there is no entry, no extras, or no int under the key.
     */
    public int getIntConfig(String name) {
        CacheEntry entry = getEntry(name);
        if (entry == null || entry.extras == null) {
            return 0;
        }
        return entry.extras.optInt(HexDecryptUtils.decrypt(new byte[]{}, 55));
    }

    // reads a percentage from the json, falling back to 100 when missing or out of range
    private static int parsePercent(JSONObject json) {
        int i = DEFAULT_PERCENT;
        try {
            // A stored 50 gives 50 and 0 gives 0, while 150 or -5 give 100; a missing key gives
            // 100 through the optInt default.
            int optInt = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 231), DEFAULT_PERCENT);
            if (optInt < 0 || optInt > 100) {
                return DEFAULT_PERCENT;
            }
            return optInt;
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 217) + e.getMessage());
            return i;
        }
    }

    // accessors used by the task classes of this package
    public static int percentOf(JSONObject json) {
        return parsePercent(json);
    }

    /**
     * Runs saveItems on the caller's thread, without handing the work to the worker.
     */
    public static void saveItemsNow(ConfigCache manager, ArrayList list) {
        manager.saveItems(list);
    }

    /**
     * Exposes the helper so the task classes can open the database.
     */
    public static DatabaseHelper dbHelperOf(ConfigCache manager) {
        return manager.dbHelper;
    }



}
