/*
 * Looks up the description, money and buy views of one pay_item row once, so each bind can reuse
 * them.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

class PayItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val descText: TextView = itemView.findViewById(R.id.desc)
    val moneyText: TextView = itemView.findViewById(R.id.money)
    val payButton: TextView = itemView.findViewById(R.id.buy)
}
