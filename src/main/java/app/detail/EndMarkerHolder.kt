/*
 * Holds the comic_title text view of item_chapter_end, which shows the fixed end text.
 */
package app.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

class EndMarkerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.comic_title)
}
