/*
 * Shows a fixed list of chapters in a RecyclerView, inflating one item_chapter row per chapter and
 * filling its title from the chapter name; a tap on a row goes through IndexClickListener back to
 * onItemClick with that row's chapter.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R
import cc.syvator.app.data.ChapterItem

class ChapterAdapter(
    val items: List<ChapterItem>,
    val onItemClick: (ChapterItem) -> Unit,
) : RecyclerView.Adapter<ChapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chapter, parent, false)
        return ChapterViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        holder.itemView.setOnClickListener(IndexClickListener(this, position, 0))
    }
}
