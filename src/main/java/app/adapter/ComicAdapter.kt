/*
 * Shows ComicItem entries as rows inflated from item_comment's sibling layout item_comic, setting
 * the name and loading the cover with Glide, which shows kim_placeholder while loading and on
 * failure. Tapping a row passes that row's item to the OpenComicHandler given at construction.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.OpenComicHandler
import cc.syvator.app.R
import cc.syvator.app.data.ComicItem
import com.bumptech.glide.Glide
import java.util.ArrayList

class ComicAdapter(val onItemClick: OpenComicHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Callers fill this list, and nothing here notifies the adapter, so whoever changes it must also
   * trigger a refresh.
   */
  val items = ArrayList<ComicItem>()

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val comicHolder = holder as ComicViewHolder
    val item = items[position]
    comicHolder.titleView.text = item.name
    Glide.with(comicHolder.coverView)
      .load(item.cover)
      .placeholder(R.drawable.kim_placeholder)
      .error(R.drawable.kim_placeholder)
      .into(comicHolder.coverView)
    comicHolder.itemView.setOnClickListener {
      onItemClick.invoke(item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    ComicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comic, parent, false))
}
