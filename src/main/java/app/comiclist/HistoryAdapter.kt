/*
 * Binds ReadHistory entries to item_comic rows. Clicks go through ItemClickListener into
 * onItemClick, and long presses through HistoryLongClickListener into onItemLongClick; both call
 * the lambdas the owner supplied. The owner fills items and must notify the adapter after changing
 * it.
 */
package app.comiclist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R
import cc.syvator.app.data.ReadHistory
import com.bumptech.glide.Glide

/** 书架阅读历史列表：点击经 ItemClickListener id 2 交给 onClick，长按交给 onLong。 */
class HistoryAdapter(
    private val onClick: (Any) -> Unit,
    private val onLong: (ReadHistory) -> Unit
) : RecyclerView.Adapter<ComicViewHolder>() {
    val items = mutableListOf<ReadHistory>()

    fun onItemClick(item: ReadHistory) = onClick(item)

    fun onItemLongClick(item: ReadHistory) = onLong(item)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ComicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comic, parent, false))

    override fun onBindViewHolder(holder: ComicViewHolder, position: Int) {
        val item = items[position]
        holder.showHistory(item)
        // New listeners are set on every bind, because a recycled row may now show a different
        // entry.
        holder.itemView.setOnClickListener(ItemClickListener(2, this, item))
        holder.itemView.setOnLongClickListener(HistoryLongClickListener(this, item))
    }
}

/** A reading-history row (shelf history tab and the Mine page's recent reading): cover, name, chapter. */
internal fun ComicViewHolder.showHistory(item: ReadHistory) {
    nameView.text = item.name
    lastChapterView.text = item.chapterName
    // Glide.with(cover) ties the load to the view's lifecycle, and into(cover) replaces any
    // earlier load on a recycled row.
    Glide.with(cover).load(item.cover).placeholder(R.drawable.ic_placeholder).into(cover)
}
