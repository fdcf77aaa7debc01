/*
 * Caches the cover view of each ComicGridAdapter page, found once at creation and reused on every
 * bind.
 */
package app.comiclist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

/**
 * 只持有封面 ImageView 的 ViewHolder，封面加载在 onBindViewHolder 中完成。
 */
class ComicCoverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cover: ImageView = itemView.findViewById(R.id.cover)
}
