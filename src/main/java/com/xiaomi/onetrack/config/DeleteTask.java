/*
 * Deletes the rows matching one key from a table in the ConfigCache's database, packaged as a
 * Runnable so the caller can run it on another thread.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeleteTask implements Runnable {
    public final ConfigCache store;
    public final String key;

    public DeleteTask(ConfigCache store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            // getWritableDatabase may open or create the database file at this point.
            SQLiteDatabase db = ConfigCache.dbHelperOf(store).getWritableDatabase();
            String whereClause = HexDecryptUtils.decrypt(new byte[] {}, 235);
            db.delete(HexDecryptUtils.decrypt(new byte[] {}, 56),
                    whereClause,
                    new String[] {key});
        } catch (Exception e) {
            // Any open or delete failure is only printed, and the caller is not informed.
            e.printStackTrace();
        }
    }
}
