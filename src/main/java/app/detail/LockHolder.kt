/*
 * Holds the message text and retry button of item_lock. The adapter hides the button when no retry
 * action is set.
 */
package app.detail

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

class LockHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val message: TextView = itemView.findViewById(R.id.comic_title)
    val button: Button = itemView.findViewById(R.id.btn_unlock_reader)
}
