/*
 * SQLite helper for a one-table crash log keyed by timestamp. getPendingSdks looks up one row by
 * exact timestamp.
 */
package app.monitor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 崩溃时间戳库：表 crash_timestamps(timestamp, pending_sdks)。
 */
public final class CrashTimestampDb extends SQLiteOpenHelper {

    public CrashTimestampDb(Context context) {
        // Version 1; onCreate builds the table only when the database file is first created.
        super(context, "crash_timestamps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // timestamp is the primary key, so no two rows can share a timestamp.
        db.execSQL("CREATE TABLE crash_timestamps (timestamp INTEGER PRIMARY KEY, pending_sdks TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The row's comma list of SDKs still to report, or null when there is no row.
     */
    public String getPendingSdks(long ts) {
        // try-with-resources closes the cursor, while the helper keeps the database open.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT pending_sdks FROM crash_timestamps WHERE timestamp=?", new String[]{String.valueOf(ts)})) {
            // Only the first matching row is read; a null column value also comes back as null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
