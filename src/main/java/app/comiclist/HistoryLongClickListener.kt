/*
 * Sends a long-pressed history row's item to HistoryAdapter.onItemLongClick and consumes the
 * press.
 */
package app.comiclist

import android.view.View
import cc.syvator.app.data.ReadHistory

class HistoryLongClickListener(
    private val holder: HistoryAdapter,
    private val item: ReadHistory
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        holder.onItemLongClick(item)
        return true
    }
}
