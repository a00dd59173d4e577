/*
 * Opens a SQLite database whose schema is a single statement, decoded from a byte array when the
 * database file is first created; version changes leave existing tables untouched.
 */
package app.storage.sqlite.helper.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Hands every argument to SQLiteOpenHelper unchanged; nothing is opened or created here.
     */
    public DatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Called only when the database file is first created; if the decoded statement is invalid
     * SQL, creation throws.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema statement is stored encoded and decoded at runtime
        db.execSQL(HexDecryptUtils.decrypt(new byte[] { -30, -112, -11, -108, -32, -123, -91, -47, -80, -46, -66, -37, -5, -97, -15, -82, -35, -87, -56, -68, -43, -90, -46, -69, -40, -85, -125, -22, -114, -82, -57, -87, -35, -72, -33, -70, -56, -24, -104, -22, -125, -18, -113, -3, -124, -92, -49, -86, -45, -13, -110, -25, -109, -4, -107, -5, -104, -22, -113, -30, -121, -23, -99, -79, -111, -12, -126, -25, -119, -3, -94, -55, -84, -43, -11, -127, -28, -100, -24, -56, -28, -60, -95, -41, -78, -36, -88, -9, -127, -32, -116, -7, -100, -17, -49, -69, -34, -90, -46, -5 }, 129));
    }

    /**
     * Left empty, so raising the version number changes no tables or data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //no implement
    }
}
