/*
 * Lists a ChapterDialog's chapters as text rows and colors the row whose id equals the dialog's
 * selectedId differently. The dialog fills the list from getItems and notifies the adapter itself.
 */
package app.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comiclist.ItemClickListener
import cc.syvator.app.R
import cc.syvator.app.data.ChapterItem

class ChapterAdapter(
    val dialog: ChapterDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ChapterItem>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val inflate = holder as ChapterViewHolder
        val chapter = items[position]
        inflate.title.text = chapter.name
        // The first color marks the selected chapter, and every other row gets the second.
        val color = if (chapter.id == dialog.selectedId) 0xFFE54D42.toInt() else 0xFFDDDDDD.toInt()
        inflate.title.setTextColor(color)
        inflate.itemView.setOnClickListener(ItemClickListener(7, dialog, chapter))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val inflate = from.inflate(R.layout.item_chapter, parent, false)
        return ChapterViewHolder(inflate)
    }

    /**
     * Hands out the live backing list, so whoever edits it must also notify the adapter.
     */
    fun getItems() = items
}
