/*
 * Wraps a ComicItem as a list row whose equality and hash come from the item alone, so entries for
 * equal items compare equal.
 */
package app.comiclist

import cc.syvator.app.data.ComicItem

class ComicListEntry(val item: ComicItem) : ListRow() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComicListEntry) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "Comic(item=$item)"
    }
}
