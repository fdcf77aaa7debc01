/*
 * SQLite helper that creates the ANR table when anr_timestamps.db is first opened. It has no
 * queries of its own, so reads and writes go through the databases it returns.
 */
package app.monitor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ANR 时间戳库：表 anr_timestamps(timestamp, pending_sdks, source)，pending_sdks 是逗号分隔的待上报 SDK 名。
 */
public final class TimestampDbHelper extends SQLiteOpenHelper {

    public TimestampDbHelper(Context context) {
        super(context, "anr_timestamps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // timestamp is the primary key, so each moment holds at most one row.
        db.execSQL("CREATE TABLE anr_timestamps (timestamp INTEGER PRIMARY KEY, pending_sdks TEXT, source TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
