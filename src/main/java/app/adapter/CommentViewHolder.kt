/*
 * Holds an item_comment row's name, content and time views, found once per holder.
 */
package app.adapter

import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

internal class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val nameView: TextView = itemView.findViewById(R.id.tv_name)
  val contentView: TextView = itemView.findViewById(R.id.tv_content)
  val timeView: TextView = itemView.findViewById(R.id.tv_time)
}
