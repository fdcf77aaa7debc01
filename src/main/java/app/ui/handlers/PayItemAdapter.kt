/*
 * Binds a list of pay packages into rows inflated from pay_item, showing each package's
 * description and its money formatted through pay_money_fmt. Tapping the row or its buy button
 * runs the same callback with that row's item.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R
import cc.syvator.app.data.PayItem
import cc.syvator.app.ui.RechargeActivity

/**
 * Adapter for pay package list.
 */
class PayItemAdapter(
    private val activity: RechargeActivity,
    private val items: List<PayItem>,
    private val onItemClick: (PayItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pay_item, parent, false)
        return PayItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PayItemViewHolder instances.
        val holder = holder as PayItemViewHolder
        val item = items[position]
        holder.descText.text = item.desc
        holder.moneyText.text = activity.getString(R.string.pay_money_fmt, item.money)
        // Both listeners are set again on every bind, so a recycled row always reports the item
        // now at its position.
        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.payButton.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
