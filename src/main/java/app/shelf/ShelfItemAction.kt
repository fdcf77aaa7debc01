package app.shelf

import cc.syvator.app.data.ReadHistory
import cc.syvator.app.data.ShelfBook
import navigation.BookNavigator

// kind 0 opens a shelf book, any other kind opens a read history entry
class ShelfItemAction(private val fragment: ShelfFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is given anything other than a
                // ShelfBook.
                val it = event as ShelfBook
                // A positive cid opens the reader there with name, mid, cid and cover. Zero or
                // negative falls back to the detail screen with mid only.
                if (it.cid > 0) {
                    BookNavigator.visit(
                        fragment.requireContext(),
                        it.bname,
                        it.mid,
                        it.cid,
                        it.cover
                    )
                } else {
                    BookNavigator.openComic(fragment.requireContext(), it.mid)
                }
            }
            else -> {
                // Same rule for ReadHistory, with name taking the place of bname.
                val it2 = event as ReadHistory
                if (it2.cid > 0) {
                    BookNavigator.visit(
                        fragment.requireContext(),
                        it2.name,
                        it2.mid,
                        it2.cid,
                        it2.cover
                    )
                } else {
                    BookNavigator.openComic(fragment.requireContext(), it2.mid)
                }
            }
        }
    }
}
