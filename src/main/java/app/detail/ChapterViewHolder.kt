package app.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the chapter_title text view that onBindViewHolder fills for each row.
 */
class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.chapter_title)
}
