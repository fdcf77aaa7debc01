/*
 * Handles clicks on the shelf's two tab buttons and its clear-history button. One instance is
 * built per button, and the kind it holds decides which action runs.
 */
package app.shelf

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dialog.ClearAllListener
import cc.syvator.app.R
import cc.syvator.app.data.ReadHistoryStore

// kind 0 and 1 select a tab; any other kind asks before clearing the read history
class ShelfClickListener(private val fragment: ShelfFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.selectTab(0)
            1 -> fragment.selectTab(1)
            else -> if (ReadHistoryStore.size() != 0) {
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(R.string.shelf_clear_history_confirm)
                    .setPositiveButton(R.string.cpd_positive_button, ClearAllListener(fragment, 2))
                    .setNegativeButton(R.string.cpd_negative_button, null)
                    .show()
            }
        }
    }
}
