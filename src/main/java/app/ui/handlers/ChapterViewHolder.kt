/*
 * Holds one chapter row and looks up its chapterTitle text view once, when the holder is created.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.chapterTitle)
}
