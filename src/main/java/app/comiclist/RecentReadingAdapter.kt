/*
 * Binds the entries MineFragment puts in items as horizontal history rows. Each bind attaches an
 * ItemClickListener that calls back into onItemClick, which opens either the reader or the detail
 * screen through BookNavigator.
 */
package app.comiclist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R
import cc.syvator.app.data.ReadHistory
import navigation.BookNavigator

/** 「我的」页的最近阅读：点击 (ItemClickListener id 3) 从记录的那一话打开阅读页，没有章节时打开详情。 */
class RecentReadingAdapter(private val fragment: Fragment) : RecyclerView.Adapter<ComicViewHolder>() {
    val items = mutableListOf<ReadHistory>()

    fun onItemClick(item: ReadHistory) {
        val ctx = fragment.requireContext()
        // A cid above 0 means a chapter was recorded. Zero or a negative cid falls back to the
        // comic page by mid, which suits an entry that has no chapter.
        if (item.cid > 0) BookNavigator.visit(ctx, item.name, item.mid, item.cid, item.cover)
        else BookNavigator.openComic(ctx, item.mid)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ComicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comic, parent, false))

    override fun onBindViewHolder(holder: ComicViewHolder, position: Int) {
        val item = items[position]
        holder.showHistory(item)
        holder.itemView.setOnClickListener(ItemClickListener(3, this, item))
    }
}
