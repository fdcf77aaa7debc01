/*
 * Tests the Shelf tab. Logged out, it prompts for login. It then covers an empty shelf and a
 * bookmark opening the reader at its chapter. It covers history order, an entry with no chapter
 * opening the detail page, deleting and clearing history, and a tab switch made before the
 * favourites answer.
 */
package cc.syvator.app.account

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ApiClient
import app.shelf.ShelfFragment
import cc.syvator.app.R
import cc.syvator.app.data.ReadHistoryStore
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.DetailActivity
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShelfTest {
    @Test
    fun favouritesAndHistory() {
        Stub.boot()
        // The entry for mid 3 has chapter 0, so it counts as having no chapter to open.
        ReadHistoryStore.record(2, "山城旧事", "", 201, "第1话")
        ReadHistoryStore.record(3, "雨夜书店", "", 0, "")
        val (main, f) = mainAt(R.id.nav_shelf)
        val shelf = f as ShelfFragment
        val v = shelf.requireView()
        val empty = v.findViewById<TextView>(R.id.empty)
        val list = v.findViewById<RecyclerView>(R.id.list)
        Stub.waitFor { empty.isShown && empty.text == "登录后查看书架" }
        // The logged-out empty text is tappable and opens LoginActivity.
        empty.performClick()
        assertEquals(LoginActivity::class.java.name, startedClass(main))

        Stub.login("reader1", "secret1")
        // refresh() reloads with the new session.
        shelf.refresh()
        Stub.waitFor { empty.text == "书架空空如也" }
        ApiClient.addBookmark(1, 102, "星海漫游", "第2话")
        shelf.refresh()
        Stub.waitFor { !empty.isShown && list.adapter!!.itemCount == 1 }
        row(list, 0).performClick()
        val reader = started(main)
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        // The bookmark opens the reader at its saved comic and chapter, 1 and 102.
        assertEquals(1 to 102, reader.getIntExtra("mid", 0) to reader.getIntExtra("cid", 0))

        v.findViewById<View>(R.id.tabHistory).performClick()
        // The history holds two entries, newest first, so mid 3 is row 0.
        assertEquals(2, list.adapter!!.itemCount)
        // Chapter 0 opens the detail page for mid 3 instead of the reader.
        row(list, 0).performClick() // 雨夜书店, no chapter
        val detail = started(main)
        assertEquals(DetailActivity::class.java.name to 3, detail.component!!.className to detail.getIntExtra("id", 0))
        // A long press on row 1 (mid 2), confirmed, deletes only that entry.
        row(list, 1).performLongClick()
        press(BUTTON_POSITIVE)
        assertEquals(listOf(3), ReadHistoryStore.all().map { it.mid })
        assertEquals(1, list.adapter!!.itemCount)

        v.findViewById<View>(R.id.clearHistory).performClick()
        val ask = dialog()
        press(BUTTON_POSITIVE, ask)
        assertEquals(0, ReadHistoryStore.size())
        assertEquals("暂无阅读历史", empty.text.toString())
        // With no history left, no new dialog appears; the latest one is still `ask`.
        v.findViewById<View>(R.id.clearHistory).performClick() // nothing left: no question
        assertSame(ask, dialog())

        // Back to 收藏 and straight on to 历史 before the favourites answer: that answer leaves the history view alone.
        v.findViewById<View>(R.id.tabFav).performClick()
        v.findViewById<View>(R.id.tabHistory).performClick()
        Stub.awaitAnswers()
        // The late favourites answer must not replace the history empty text or hide it.
        assertEquals("暂无阅读历史" to true, empty.text.toString() to empty.isShown)
    }
}
