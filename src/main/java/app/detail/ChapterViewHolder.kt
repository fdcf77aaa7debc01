package app.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

/**
 * Holds the chapterTitle text view that onBindViewHolder fills for each row.
 */
class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.chapterTitle)
}
