/*
 * Looks up the cover, name and last-chapter views once at creation, so each bind of a comic row
 * only sets their content.
 */
package app.comiclist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

/**
 * 漫画列表的单项 ViewHolder：只持有视图控件，数据填充逻辑在 ComicListAdapter 中完成。
 */
class ComicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cover: ImageView = itemView.findViewById<ImageView>(R.id.cover)
    val nameView: TextView = itemView.findViewById<TextView>(R.id.name)
    val lastChapterView: TextView = itemView.findViewById<TextView>(R.id.lastChapter)
}
