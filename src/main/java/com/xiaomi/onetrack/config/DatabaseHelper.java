/*
 * Opens a SQLite database through SQLiteOpenHelper at schema version 1. When the database is first
 * created, it runs a single SQL statement and writes one debug log entry. Its onUpgrade method has
 * an empty body, so moving from one version to another changes nothing.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String STRING_CONST_A = null;
    public static final String STRING_CONST_B = null;
    public static final String STRING_CONST_C = null;
    public static final String STRING_CONST_D = null;
    public static final String STRING_CONST_E = null;
    public static final String STRING_CONST_F = null;
    public static final String STRING_CONST_G = null;
    public static final String STRING_CONST_H = null;
    private static final String TABLE_NAME = null;

    /**
     * SQLiteOpenHelper compares this with the version stored in the file, and raising it makes
     * Android call onUpgrade on existing databases.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        // The null cursor factory makes queries use the default cursor class.
        super(context, HexDecryptUtils.decrypt(new byte[] {}, 54),
                null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // onCreate runs only when the database file does not exist yet, so this statement runs
        // once per installation.
        sqLiteDatabase.execSQL(Base64DecryptUtils.decrypt(new byte[] {}, 101));
        String TAG =
                Base64DecryptUtils.decrypt(new byte[] {}, 203);
        String MESSAGE =
                Base64DecryptUtils.decrypt(new byte[] {}, 74);
        Log.d(TAG, MESSAGE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
