/*
 * Exercises ReaderActivity against the stub server. It covers the chapter list as typed items
 * (titles, images, lock rows, an end marker), read history, prev/next and catalog navigation, tap
 * zones for the bar, night mode kept across starts, and lock responses. Each test starts from
 * bootWithConfig and opens a chapter with openReader, which returns once loading is false. Item
 * types are compared by class simple name through kinds. Later steps wait through Stub.waitFor or
 * press, so every check follows the asynchronous chapter answers.
 */
package cc.syvator.app.reader

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.detail.ChapterDialog
import app.detail.ChapterViewHolder
import app.detail.ChapterEndItem
import app.detail.LockHolder
import app.detail.LockItem
import app.detail.TitleItem
import cc.syvator.app.KimiApp
import cc.syvator.app.R
import cc.syvator.app.data.ReadHistoryStore
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.ReaderActivity
import app.ui.handlers.ReaderScrollListener
import cc.syvator.app.testing.laidOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settings.AppPrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    @Before
    fun boot() = bootWithConfig()

    /**
     * Comparing simple class names keeps the checks independent of item contents such as image
     * addresses.
     */
    private fun kinds(a: ReaderActivity) = a.adapter.items.map { it::class.simpleName }

    @Test
    fun readsChapterRecordsHistoryAndLoadsNextOnceOnScroll() {
        val a = openReader(1, 101)
        assertEquals("第1话", a.binding.toolbar.title.toString())
        // single() also proves that opening a chapter records exactly one history entry.
        assertEquals(101, ReadHistoryStore.all().single().cid)
        laidOut(a.binding.list)
        // The listener is built directly on the activity, so scroll events can be fed to it by
        // hand.
        val scroll = ReaderScrollListener(a)
        scroll.onScrolled(a.binding.list, 0, 40)
        // The second scroll arrives while the first load is still pending; two TitleItems
        // afterwards show that the next chapter was appended once, not twice.
        scroll.onScrolled(a.binding.list, 0, 40)
        Stub.waitFor { !a.loading }
        assertEquals(2, a.adapter.items.count { it is TitleItem })
        // History still holds one entry, now with the appended chapter's id, so a comic keeps one
        // row that moves to the latest chapter.
        assertEquals(102, ReadHistoryStore.all().single().cid)
    }

    @Test
    fun lastChapterEndsWithMarkerAndPrevNextFollowTheNeighbours() {
        val a = openReader(2, 202)
        // Chapter 202 is the last of comic 2, so the list ends with the end marker and next only
        // shows a toast.
        assertTrue(a.adapter.items.last() is ChapterEndItem)
        a.press(a.binding.barNext)
        assertEquals(a.getString(R.string.msg_last_chapter), ShadowToast.getTextOfLatestToast())
        a.press(a.binding.barPrev)
        assertEquals(201, a.currentChapterId)
        assertEquals("第1话", a.binding.toolbar.title.toString())
        a.press(a.binding.barPrev)
        assertEquals(a.getString(R.string.msg_first_chapter), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun catalogMarksCurrentTogglesOrderAndReloadsAtPick() {
        val a = openReader(1, 101)
        a.binding.barCatalog.performClick()
        val d = ShadowDialog.getLatestDialog() as ChapterDialog
        // The catalog loads its chapters asynchronously; comic 1 has three.
        Stub.waitFor { d.adapter.getItems().size == 3 }
        // Clicking the chapter_close view reverses the order here, as the next line asserts, and
        // the dialog stays open for the pick below.
        d.findViewById<View>(R.id.chapter_close)!!.performClick()
        assertEquals(listOf(103, 102, 101), d.adapter.getItems().map { it.id })
        val rows = laidOut(d.findViewById<RecyclerView>(R.id.chapter_list)!!)
        // In descending order, position 2 is chapter 101, the one being read, so its title has the
        // marked color.
        val current = rows.findViewHolderForAdapterPosition(2) as ChapterViewHolder
        assertEquals(0xFFE54D42.toInt(), current.title.currentTextColor)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Stub.waitFor { !a.loading && a.currentChapterId == 102 }
        assertEquals("第2话", a.binding.toolbar.title.toString())
        // Picking a row reloads the reader at that chapter and also dismisses the dialog.
        assertTrue(!d.isShowing)
    }

    @Test
    fun middleTapTogglesBarAndNightModeIsKeptForTheNextStart() {
        val a = openReader(1, 101)
        val list = a.binding.list
        val h = list.height.toFloat()
        fun tap(y: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10f, y, 0))
            // Moving the main looper's clock forward a second runs any delayed tap handling before
            // the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        tap(h / 2)
        assertEquals(View.VISIBLE, a.binding.readerBar.visibility)
        assertEquals(a.getString(R.string.menu_night), a.binding.barNightText.text.toString())
        // A tap at a sixth of the height is outside the middle zone, so the bar stays as it was;
        // only the next middle tap hides it.
        tap(h / 6)
        assertEquals(View.VISIBLE, a.binding.readerBar.visibility)
        tap(h / 2)
        assertEquals(View.GONE, a.binding.readerBar.visibility)
        a.binding.barNight.performClick()
        assertTrue(AppPrefs.themePrefs!!.getBoolean("night", false))
        // Night mode is forced off before onCreate runs again, so MODE_NIGHT_YES afterwards can
        // only come from the saved preference.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        (RuntimeEnvironment.getApplication() as KimiApp).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun vipChapterShowsFreePagesAndLockAndRewardRequestsItAgain() {
        Stub.login("reader1", "secret1")
        val a = openReader(1, 103)
        // A locked chapter comes as its title, its free pages (two images here) and a lock row
        // last.
        assertEquals(listOf("TitleItem", "ImageItem", "ImageItem", "LockItem"), kinds(a))
        val lock = laidOut(a.binding.list).findViewHolderForAdapterPosition(3) as LockHolder
        assertEquals(View.VISIBLE, lock.button.visibility)
        // press waits for the repeated request; a second LockItem afterwards shows that its answer
        // was appended as another lock row.
        a.press(lock.button)
        assertEquals(2, a.adapter.items.count { it is LockItem })
    }

    @Test
    fun loginNeededOpensLogin() {
        // Without a login, chapter 103 starts LoginActivity instead of showing its pages.
        val a = openReader(1, 103)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun otherServerCodesShowTheMessageInTheLockRow() {
        val a = openReader(1, 999)
        // Comparing with a LockItem built from the message checks both that the server's text is
        // carried and that it is the only item.
        assertEquals(LockItem("章节不存在"), a.adapter.items.single())
        assertTrue(a.ended)
    }
}
