package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

/**
 * Views are found once per holder; item_comic must define cover and name.
 */
internal class ComicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val coverView: ImageView = itemView.findViewById(R.id.cover)
  val titleView: TextView = itemView.findViewById(R.id.name)
}
