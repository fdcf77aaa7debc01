/*
 * Runnable that applies one change to a timestamp table on whatever thread runs it, chosen by
 * operation. Operation 0 inserts an anr_timestamps row; 1 removes sdkName from an ANR row's comma
 * list of pending names; any other value does the same on crash_timestamps. When a removal leaves
 * the list empty, the callback's recorder receives the timestamp through a(ts). Database errors
 * are caught and only logged, so callers get no failure signal.
 */
package app.monitor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.varbto.utils.anr.LoggingAnrRecorder;
import com.varbto.utils.crash.LoggingCrashRecorder;

import java.util.ArrayList;
import java.util.List;

import callback.TimestampCallback;
import util.ResultUtils;

/**
 * ANR 与崩溃时间戳表的数据库更新任务。
 */
public final class TimestampDbTask implements Runnable {
    public final long timestamp;

    /**
     * For operation 0, the comma list of pending names stored in the new row; for the others, the
     * single name to remove.
     */
    public final String sdkName;

    /**
     * For operation 0, the source string; otherwise a TimestampCallback, which may be null.
     */
    public final Object payload;

    public final int operation;

    /**
     * Must be a TimestampDbHelper for operations 0 and 1 and a CrashTimestampDb otherwise, or the
     * cast in run throws.
     */
    public final SQLiteOpenHelper dbHelper;

    public TimestampDbTask(SQLiteOpenHelper dbHelper, long timestamp, String sdkName, Object payload, int operation) {
        this.operation = operation;
        this.dbHelper = dbHelper;
        this.timestamp = timestamp;
        this.sdkName = sdkName;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // 0：插入 ANR 时间戳；1：ANR 记录标记为已上报；其他：崩溃记录标记为已上报
        switch (operation) {
            case 0 -> handleInsert(timestamp, sdkName, (String) payload);
            // The cast picks the overload at compile time: ANR rows are changed inside a
            // transaction, crash rows without one.
            case 1 -> executeMarkAsSent(timestamp, sdkName, (TimestampDbHelper) dbHelper, (TimestampCallback) payload);
            default -> executeMarkAsSent(timestamp, sdkName, (CrashTimestampDb) dbHelper, (TimestampCallback) payload);
        }
    }

    /**
     * The pendingSdks argument receives the sdkName field, which for this operation carries the
     * whole list, e.g. "a,b".
     */
    private void handleInsert(long ts, String pendingSdks, String source) {
        TimestampDbHelper helper = (TimestampDbHelper) dbHelper;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("timestamp", ts);
            cv.put("pending_sdks", pendingSdks);
            cv.put("source", source);
            db.insert("anr_timestamps", null, cv);
            if (ResultUtils.logEnabled) {
                Log.d("AnrTimestampDbHelper", "ANR timestamp inserted, source: " + source + ", pending SDKs: " + pendingSdks);
            }
        } catch (Throwable e) {
            if (ResultUtils.logEnabled) {
                Log.e("AnrTimestampDbHelper", "insertTimestamp failed", e);
            }
        }
    }

    private void executeMarkAsSent(long ts, String sdkName, CrashTimestampDb helper, TimestampCallback callback) {
        try {
            String pendingSdks = helper.getPendingSdks(ts);
            // A missing row or empty list means nothing to remove, so the table is left unchanged
            // and the recorder is not called.
            if (pendingSdks == null || pendingSdks.isEmpty()) {
                return;
            }
            List<String> remaining = new ArrayList<>();
            // Names are compared exactly, without trimming, and every copy is removed; "a,b,a"
            // minus "a" leaves "b".
            for (String name : pendingSdks.split(",")) {
                if (!name.equals(sdkName)) {
                    remaining.add(name);
                }
            }
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("pending_sdks", TextUtils.join(",", remaining));
            // Every row with this timestamp is updated; an emptied list is stored as an empty
            // string, the row itself stays.
            db.update("crash_timestamps", cv, "timestamp=?", new String[]{String.valueOf(ts)});
            // Fires only when this call emptied the list; a later call for the same timestamp
            // returns early at the empty check above.
            if (remaining.isEmpty() && callback != null) {
                if (ResultUtils.logEnabled) {
                    Log.d("CrashTimestampDbHelper", "All Crash SDKs reported, triggering file delete callback");
                }
                // A failing recorder is logged on its own, after the update has already been
                // written.
                try {
                    ((LoggingCrashRecorder) callback.recorder).a(ts);
                } catch (Throwable e) {
                    if (ResultUtils.logEnabled) {
                        Log.e("CrashTimestampDbHelper", "onDelete callback failed", e);
                    }
                }
            }
        } catch (Throwable e) {
            if (ResultUtils.logEnabled) {
                Log.e("CrashTimestampDbHelper", "markAsSent failed", e);
            }
        }
    }

    private void executeMarkAsSent(long ts, String sdkName, TimestampDbHelper helper, TimestampCallback callback) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            // beginTransaction takes an exclusive lock, so no other writer changes the row between
            // the read below and the update.
            db.beginTransaction();
            try {
                String currentPending = null;
                Cursor cursor = db.rawQuery("SELECT pending_sdks FROM anr_timestamps WHERE timestamp=?", new String[]{String.valueOf(ts)});
                try {
                    // Only the first row with this timestamp is read; if several share it, all are
                    // updated from this one list.
                    if (cursor.moveToFirst()) {
                        currentPending = cursor.getString(0);
                    }
                } catch (Throwable error) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }
                    throw error;
                }
                cursor.close();
                if (currentPending == null || currentPending.isEmpty()) {
                    // With nothing to remove, the empty transaction is still marked successful so
                    // endTransaction commits rather than rolls back.
                    db.setTransactionSuccessful();
                } else {
                    List<String> remaining = new ArrayList<>();
                    for (String name : currentPending.split(",")) {
                        if (!name.equals(sdkName)) {
                            remaining.add(name);
                        }
                    }
                    ContentValues cv = new ContentValues();
                    cv.put("pending_sdks", TextUtils.join(",", remaining));
                    db.update("anr_timestamps", cv, "timestamp=?", new String[]{String.valueOf(ts)});
                    // Marked successful before the recorder runs, so a recorder failure, caught
                    // below, cannot undo the update; the commit itself happens in endTransaction.
                    db.setTransactionSuccessful();
                    if (remaining.isEmpty() && callback != null) {
                        if (ResultUtils.logEnabled) {
                            Log.d("AnrTimestampDbHelper", "All SDKs reported, triggering file delete callback");
                        }
                        try {
                            ((LoggingAnrRecorder) callback.recorder).a(ts);
                        } catch (Throwable e) {
                            if (ResultUtils.logEnabled) {
                                Log.e("AnrTimestampDbHelper", "onDelete callback failed", e);
                            }
                        }
                    }
                }
            } finally {
                // Runs on every path; if setTransactionSuccessful was not reached, as after a
                // query error, the changes roll back.
                db.endTransaction();
            }
        } catch (Throwable e) {
            // Errors from opening the database or from the transaction end up here and are only
            // logged.
            if (ResultUtils.logEnabled) {
                Log.e("AnrTimestampDbHelper", "markAsSent failed", e);
            }
        }
    }
}
