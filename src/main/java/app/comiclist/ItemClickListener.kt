/*
 * Routes clicks from several lists and the chapter dialog through one listener class: id picks the
 * action and decides what data1 and data2 must be. Each branch casts them to match, so a caller
 * passing the wrong pair for its id gets a ClassCastException on click. Ids 0 to 5 hand the item
 * back to the owning adapter's onItemClick, 6 and 7 drive ChapterDialog, and any other id handles
 * the shelf's login prompt.
 */
package app.comiclist

import android.content.Intent
import android.view.View
import android.widget.TextView
import cc.syvator.app.R
import app.adapter.ComicAdapter
import cc.syvator.app.data.ChapterItem
import cc.syvator.app.data.ComicItem
import cc.syvator.app.data.ReadHistory
import cc.syvator.app.data.ShelfBook
import cc.syvator.app.data.UserInfoResp
import app.detail.ChapterDialog
import app.shelf.ShelfFragment
import cc.syvator.app.ui.LoginActivity

/** 各列表项与弹窗的点击监听，按 id 分派。 */
class ItemClickListener(
    val id: Int,
    val data1: Any?,
    val data2: Any?
) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (id) {
            // ComicListAdapter attaches id 0 to its comic rows.
            0 -> {
                val adapter = data1 as ComicListAdapter
                val comic = data2 as ComicItem
                adapter.onItemClick(comic)
                return
            }

            // ComicGridAdapter attaches id 1 to its banner covers.
            1 -> {
                val adapter = data1 as ComicGridAdapter
                val comic = data2 as ComicItem
                adapter.onItemClick(comic)
                return
            }

            2 -> {
                val adapter = data1 as HistoryAdapter
                val history = data2 as ReadHistory
                adapter.onItemClick(history)
                return
            }

            3 -> {
                val adapter = data1 as RecentReadingAdapter
                val history = data2 as ReadHistory
                adapter.onItemClick(history)
                return
            }

            4 -> {
                val adapter = data1 as ShelfAdapter
                val book = data2 as ShelfBook
                adapter.onItemClick(book)
                return
            }

            5 -> {
                val adapter = data1 as ComicAdapter
                val comic = data2 as ComicItem
                adapter.onItemClick(comic)
                return
            }

            // Flips the dialog's order, relabels the toggle to the new state, then refreshes the
            // list so it uses the flipped flag.
            6 -> {
                val dialog = data1 as ChapterDialog
                val tvOrder = data2 as TextView
                val newReversed = !dialog.reversed
                dialog.reversed = newReversed
                tvOrder.setText(if (newReversed) R.string.chapter_order_desc else R.string.chapter_order_asc)
                dialog.updateList()
                return
            }

            // Hands the chapter to onSelect first, then closes the dialog.
            7 -> {
                val dialog = data1 as ChapterDialog
                val chapter = data2 as ChapterItem
                dialog.onSelect.invoke(chapter)
                dialog.dismiss()
                return
            }

            else -> {
                /* 未登录时跳转登录页 */
                val user = data1 as UserInfoResp?
                if (user?.user == null) {
                    // data1 may be null; a null response or a null user both open the login
                    // screen, and data2 is only cast on this path.
                    val fragment = data2 as ShelfFragment
                    fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
                }
                return
            }
        }
    }
}
