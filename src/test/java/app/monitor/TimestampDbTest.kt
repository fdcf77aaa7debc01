/*
 * Tests two timestamp stores that record, per timestamp, a comma-separated list of SDKs that have
 * yet to report it. TimestampDbTask with a type string inserts a row, and with a callback it
 * removes one SDK from a row's list. PendingTimestampTask collects the timestamps still pending
 * for one SDK and counts down a latch. Once a row's list is empty, the delete callback fires
 * exactly once, and the row stays with an empty string. In the ANR helper the callback runs inside
 * a write transaction; in the crash store it runs outside one.
 */
package app.monitor

import android.app.Application
import android.content.ContentValues
import callback.TimestampCallback
import com.varbto.utils.anr.LoggingAnrRecorder
import com.varbto.utils.crash.LoggingCrashRecorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch

/** ANR and crash timestamps are reported SDK by SDK; the delete callback runs once a row has none left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimestampDbTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anrTimestampIsReportedSdkBySdkInATransaction() {
        val db = TimestampDbHelper(app)
        val inTransaction = mutableListOf<Boolean>()
        // The recorder override logs, at each callback, whether the writable database is in a
        // transaction, so the list's length also counts the callbacks.
        val callback = TimestampCallback(object : LoggingAnrRecorder() {
            override fun a(timestamp: Long) { inTransaction += db.writableDatabase.inTransaction() }
        })
        // Two rows: 1000 pending "a,b" and 2000 pending "a", so "b" is pending only at 1000.
        TimestampDbTask(db, 1000L, "a,b", "anr", 0).run()
        TimestampDbTask(db, 2000L, "a", "anr", 0).run()
        assertEquals(setOf(1000L), pendingFor(db, "b"))

        // Removing "a" from 1000 leaves "b" there and does not touch the row at 2000.
        TimestampDbTask(db, 1000L, "a", callback, 1).run()
        assertEquals(setOf(1000L), pendingFor(db, "b"))
        assertEquals(setOf(2000L), pendingFor(db, "a"))
        TimestampDbTask(db, 1000L, "b", callback, 1).run()
        // The same removal again finds "b" already gone; the single entry checked below shows the
        // callback did not fire a second time.
        TimestampDbTask(db, 1000L, "b", callback, 1).run()
        assertEquals(emptySet<Long>(), pendingFor(db, "b"))
        // The emptied row is kept with an empty pending_sdks string rather than deleted.
        db.readableDatabase.rawQuery("SELECT pending_sdks FROM anr_timestamps WHERE timestamp=?", arrayOf("1000")).use {
            it.moveToFirst()
            assertEquals("", it.getString(0))
        }
        assertEquals(listOf(true), inTransaction)
        db.close()
    }

    @Test
    fun crashTimestampIsReportedSdkBySdkWithoutATransaction() {
        val db = CrashTimestampDb(app)
        // The crash row is inserted directly, since no insert task is used for this store here.
        db.writableDatabase.insert("crash_timestamps", null, ContentValues().apply {
            put("timestamp", 7L)
            put("pending_sdks", "a,b")
        })
        val inTransaction = mutableListOf<Boolean>()
        val callback = TimestampCallback(object : LoggingCrashRecorder() {
            override fun a(timestamp: Long) { inTransaction += db.writableDatabase.inTransaction() }
        })
        TimestampDbTask(db, 7L, "a", callback, 2).run()
        assertEquals("b", db.getPendingSdks(7L))
        TimestampDbTask(db, 7L, "b", callback, 2).run()
        // The repeated removal must not fire the callback a second time.
        TimestampDbTask(db, 7L, "b", callback, 2).run()
        assertEquals("", db.getPendingSdks(7L))
        assertEquals(listOf(false), inTransaction)
        db.close()
    }

    /**
     * Runs the query task on this thread; the latch only returns once the task has counted down,
     * and it would block forever if the task never did.
     */
    private fun pendingFor(db: TimestampDbHelper, sdk: String): Set<Long> {
        val found = HashSet<Long>()
        val latch = CountDownLatch(1)
        PendingTimestampTask(db, sdk, found, latch).run()
        latch.await()
        return found
    }
}
