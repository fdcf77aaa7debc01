/*
 * Clears all stored reading history, whatever button index arrives, then calls fragment.refresh so
 * the shelf shows it empty.
 */
package app.dialog

import android.content.DialogInterface
import app.shelf.ShelfFragment
import cc.syvator.app.data.ReadHistoryStore

/** Positive button of the clear-history dialog (kind 2): empties the history and reloads. */
class ClearAllListener(private val fragment: ShelfFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ReadHistoryStore.clear()
        fragment.refresh()
    }
}
