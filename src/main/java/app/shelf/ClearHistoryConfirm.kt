/*
 * Asks the user to confirm removing one read history entry, naming it in the message. On the
 * positive button it deletes the entry by its mid and has the shelf fragment reload; the negative
 * button only closes the dialog.
 */
package app.shelf

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import cc.syvator.app.R
import cc.syvator.app.data.ReadHistory
import cc.syvator.app.data.ReadHistoryStore

class ClearHistoryConfirm(private val fragment: ShelfFragment) : (ReadHistory) -> Unit {
    override fun invoke(it: ReadHistory) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(fragment.getString(R.string.shelf_remove_one_confirm, it.name))
            .setPositiveButton(
                R.string.cpd_positive_button,
                DialogInterface.OnClickListener() { dialog, which ->
                    ReadHistoryStore.remove(it.mid)
                    // refresh rebuilds the history list from the store while the history tab is
                    // selected, so the removed row disappears.
                    fragment.refresh()
                })
            .setNegativeButton(R.string.cpd_negative_button, null)
            .show()
    }
}
