/*
 * Shows one cover per ViewPager2 page of the banner, from a list fixed at construction.
 * onCreateViewHolder only builds ComicCoverViewHolder, so onBindViewHolder's cast always holds;
 * each bind loads the cover through Glide and routes taps via ItemClickListener back to
 * onItemClick.
 */
package app.comiclist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R
import cc.syvator.app.data.ComicItem
import com.bumptech.glide.Glide

/**
 * 横幅 ViewPager2 的封面 Adapter：每页一个封面。
 */
class ComicGridAdapter(
    val items: List<ComicItem>,
    val onItemClick: (ComicItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cover = holder as ComicCoverViewHolder
        val item = items[position]
        Glide.with(cover.cover)
            .load(item.cover)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(cover.cover)
        // A fresh listener on each bind ties a recycled page to the item now at its position.
        holder.itemView.setOnClickListener(ItemClickListener(1, this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shelf_book, parent, false)
        return ComicCoverViewHolder(view)
    }
}
