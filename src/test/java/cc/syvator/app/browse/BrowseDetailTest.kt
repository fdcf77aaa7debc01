/*
 * Exercises the comic detail screen, opened directly through an Intent that carries an "id" extra.
 * Each test resets the server state, builds DetailActivity with open, and waits for its
 * asynchronous loads (comments, related comics, comic info) before reading the binding. Navigation
 * is checked through Robolectric's record of started activities. nextStartedActivity consumes the
 * newest intent, so each check sees only what the click just before it started. Stub.login calls
 * the API directly, so the same activity sees the new session on its next button press.
 */
package cc.syvator.app.browse

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cc.syvator.app.R
import cc.syvator.app.testing.Stub
import cc.syvator.app.testing.laidOut
import cc.syvator.app.ui.DetailActivity
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowseDetailTest {
    /**
     * setup() takes the activity through create, start and resume, so its loading begins here; the
     * activity returned may still be waiting on the server.
     */
    private fun open(id: Int): DetailActivity = Robolectric.buildActivity(DetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("id", id)).setup().get()

    /**
     * Only the latest toast is read, so checks that expect a message poll with waitFor until that
     * exact text is the newest.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun showsComicOpensChaptersRelatedAndFavourites() {
        Stub.boot()
        val d = open(1)
        val b = d.binding
        // The two adapters fill from separate server answers; waiting for both keeps the text and
        // visibility checks below from racing them.
        Stub.waitFor { d.commentAdapter.comments.isNotEmpty() && d.relatedAdapter.items.isNotEmpty() }
        assertEquals("星海漫游", b.name.text.toString())
        assertEquals("林舟 · 连载中 · 3话", b.meta.text.toString())
        assertEquals(d.getString(R.string.comment_title, 2), b.commentTitle.text.toString())
        assertEquals(View.GONE, b.commentEmpty.visibility)
        assertEquals(View.VISIBLE, b.relatedBox.visibility)

        // A chapter row opens the reader there, with the extras the reader reads; 开始阅读 opens the first.
        laidOut(b.chapters).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val reader = shadowOf(d).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(listOf(1, 102), listOf(reader.getIntExtra("mid", 0), reader.getIntExtra("cid", 0)))
        assertEquals("星海漫游", reader.getStringExtra("name"))
        b.btnRead.performClick()
        assertEquals(101, shadowOf(d).nextStartedActivity.getIntExtra("cid", 0))

        // A related comic opens its own detail screen.
        val related = d.relatedAdapter.items[0].id
        laidOut(b.relatedList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(related, shadowOf(d).nextStartedActivity.getIntExtra("id", 0))

        // 收藏: logged out asks for login, logged in shows the server's message.
        b.btnFav.performClick()
        // Stub.login changes only the session and not the activity, so the second click on the
        // same button takes the logged-in path.
        Stub.waitFor { toast() == "请先登录" }
        Stub.login("reader1", "secret1")
        b.btnFav.performClick()
        Stub.waitFor { toast() == "已加入书架" }
    }

    @Test
    fun unknownIdClosesAndComicWithoutChaptersHasNothingToRead() {
        Stub.boot()
        val bad = open(999)
        // An id the server does not know ends with the activity finishing itself, so the test
        // waits on isFinishing rather than on any view.
        Stub.waitFor { bad.isFinishing }
        assertEquals("加载失败", toast())

        val d = open(3)
        // The title formatted with 0 comments is the sign that comic 3 has finished loading.
        Stub.waitFor { d.binding.commentTitle.text.toString() == d.getString(R.string.comment_title, 0) }
        assertEquals(View.VISIBLE, d.binding.commentEmpty.visibility)
        d.binding.btnRead.performClick()
        assertEquals("暂无章节", toast())
        assertNull(shadowOf(d).nextStartedActivity)
    }

    @Test
    fun commentNeedsTextAndLoginThenReloads() {
        Stub.boot()
        val d = open(2)
        Stub.waitFor { d.comicInfo != null }
        // Opens the write dialog, types into the first EditText found in its window, presses the
        // positive button, then settles so that any request this started answers and posts its
        // result.
        fun send(text: String) {
            d.binding.writeComment.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.window!!.decorView.first(EditText::class.java)!!.setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle()
        }
        // Whitespace alone gets the empty hint, so blank text is turned away before any login
        // check.
        send("  ")
        assertEquals(d.getString(R.string.comment_empty_hint), toast())

        send("好看")
        // peek waits without consuming the intent, so the next line can still read it and find
        // LoginActivity.
        Stub.waitFor { shadowOf(d).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(d).nextStartedActivity.component!!.className)

        Stub.login("reader1", "secret1")
        send("好看")
        // The new comment and a count of 1 appear only after the list reloads from the server
        // following a successful post.
        Stub.waitFor { d.commentAdapter.comments.any { it.content == "好看" } }
        assertEquals(d.getString(R.string.comment_title, 1), d.binding.commentTitle.text.toString())
    }
}
