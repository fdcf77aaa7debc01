/*
 * Shows ShelfBook entries in item_comic rows. ItemClickListener calls back into onItemClick, which
 * forwards the book to the owner's lambda. The owner fills items and must notify the adapter after
 * changes.
 */
package app.comiclist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R
import cc.syvator.app.data.ShelfBook
import com.bumptech.glide.Glide

/** 书架收藏列表：封面、书名、读到的章节；点击经 ItemClickListener id 4 交给 onClick。 */
class ShelfAdapter(private val onClick: (Any) -> Unit) : RecyclerView.Adapter<ComicViewHolder>() {
    val items = mutableListOf<ShelfBook>()

    fun onItemClick(book: ShelfBook) = onClick(book)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ComicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comic, parent, false))

    override fun onBindViewHolder(holder: ComicViewHolder, position: Int) {
        val book = items[position]
        holder.nameView.text = book.bname
        holder.lastChapterView.text = book.readName
        Glide.with(holder.cover).load(book.cover).placeholder(R.drawable.ic_placeholder).into(holder.cover)
        // Set on every bind, so a recycled row's click goes to the book it now shows.
        holder.itemView.setOnClickListener(ItemClickListener(4, this, book))
    }
}
