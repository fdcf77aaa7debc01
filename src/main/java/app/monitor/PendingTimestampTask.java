/*
 * Runnable that does one of two jobs, chosen by mode, reusing the same four fields for both. In
 * mode 0, set by the four-argument constructor, it scans every anr_timestamps row and adds each
 * timestamp whose comma list of pending names contains sdkName into the caller's set, then counts
 * down the latch so a waiting thread can read that set. In mode 1 it passes the WebView, sdkName
 * and extra string to the host's b method.
 */
package app.monitor;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import util.ResultUtils;

/**
 * mode 0：查询仍等待指定 SDK 上报的 ANR 时间戳；mode 1：转发一次 WebView 调用。
 */
public final class PendingTimestampTask implements Runnable {

    /**
     * Selects the branch in run; only the constructors set it, to 1 or 0.
     */
    public final int mode;
    /**
     * Host object in mode 1, database helper in mode 0.
     */
    public final Object target;
    public final String sdkName;
    /**
     * WebView in mode 1; in mode 0, the caller's set that collects matching timestamps.
     */
    public final Object result;
    /**
     * Extra string in mode 1; the latch in mode 0.
     */
    public final Object extra;

    public PendingTimestampTask(com.smartdigimkt.a3.a_2 host, WebView webView, String sdkName, String extra) {
        this.mode = 1;
        this.target = host;
        this.result = webView;
        this.sdkName = sdkName;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                CountDownLatch latch = (CountDownLatch) extra;
                TimestampDbHelper dbHelper = (TimestampDbHelper) target;
                try {
                    String sql = "SELECT timestamp,pending_sdks FROM anr_timestamps";
                    Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, null);
                    try {
                        boolean logEnabled = ResultUtils.logEnabled;
                        String name = this.sdkName;
                        // Results go straight into the caller's set, so a timestamp found in
                        // several rows appears once.
                        Set pendingTimestamps = (Set) result;
                        if (logEnabled) {
                            Log.d("AnrTimestampDbHelper", "getTimestampsPendingFor: sdkName=" + name);
                        }
                        while (cursor.moveToNext()) {
                            long ts = cursor.getLong(0);
                            String string = cursor.getString(1);
                            if (ResultUtils.logEnabled) {
                                Log.d("AnrTimestampDbHelper", "getTimestampsPendingFor: ts=" + ts + " pending=" + string);
                            }
                            // A null or empty list has nothing pending, so the row is skipped.
                            if (string != null && !string.isEmpty()) {
                                String[] split = string.split(",");
                                int length = split.length;
                                int i = 0;
                                while (true) {
                                    if (i >= length) {
                                        break;
                                    }
                                    String entry = split[i];
                                    // Entries are trimmed before comparing, so for name "b" the
                                    // list "a, b" splits into "a" and " b" and the second one
                                    // matches.
                                    if (entry.trim().equals(name)) {
                                        // After the first match the scan of this row stops, so
                                        // each row adds its timestamp at most once.
                                        pendingTimestamps.add(Long.valueOf(ts));
                                        if (ResultUtils.logEnabled) {
                                            Log.d("AnrTimestampDbHelper", "getTimestampsPendingFor: matched ts=" + ts);
                                            break;
                                        }
                                        break;
                                    }
                                    i++;
                                }
                            }
                        }
                    } catch (Throwable error) {
                        // On a read error the cursor is closed, a close failure is kept as
                        // suppressed, and the error is rethrown to the outer handler.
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
                    // Counted down only after the cursor is closed, so the set is complete when
                    // the waiting thread resumes.
                    latch.countDown();
                    return;
                } catch (Throwable e) {
                    try {
                        if (ResultUtils.logEnabled) {
                            Log.e("AnrTimestampDbHelper", "getTimestampsPendingFor failed", e);
                        }
                        return;
                    } finally {
                        // The finally releases the waiting thread even when the query fails; the
                        // set then holds whatever was added before the error.
                        latch.countDown();
                    }
                }
            }
            // Any mode other than 0, which the constructors limit to 1.
            default: {
                ((com.smartdigimkt.a3.a_2) target).b((WebView) result, sdkName, (String) extra);
                return;
            }
        }
    }

    public PendingTimestampTask(TimestampDbHelper timestampDbHelper, String sdkName, HashSet pendingTimestamps, CountDownLatch latch) {
        this.mode = 0;
        this.target = timestampDbHelper;
        this.sdkName = sdkName;
        this.result = pendingTimestamps;
        this.extra = latch;
    }
}
