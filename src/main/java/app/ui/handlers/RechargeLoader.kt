/*
 * Loads pay packages on the IO dispatcher, hides the spinner, then fills the VIP list with a
 * PayItemAdapter whose clicks go to onPayItemClick. load must run in a coroutine, and the view
 * updates after withContext need the UI thread.
 */
package app.ui.handlers

import android.view.View
import cc.syvator.app.R
import cc.syvator.app.data.PayItem
import cc.syvator.app.data.PayPackages
import cc.syvator.app.ui.RechargeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RechargeLoader(
    private val activity: RechargeActivity,
) {
    suspend fun load() {
        val packages: PayPackages? = withContext(Dispatchers.IO, task(FetchPayPackagesTask(null)))
        activity.binding.loading.visibility = View.GONE
        if (packages == null) {
            RechargeActivity.showToast(activity, activity.getString(R.string.pay_load_fail))
            return
        }

        // A null vip list becomes empty, which hides the VIP box.
        val vipItems: List<PayItem> = packages.vip ?: emptyList()
        activity.binding.vipBox.visibility = if (vipItems.isEmpty()) View.GONE else View.VISIBLE
        activity.binding.vipList.adapter = PayItemAdapter(activity, vipItems) { activity.onPayItemClick(it) }
        // The cion box is hidden on every successful load.
        activity.binding.cionBox.visibility = View.GONE
        // When packages are disabled, only the tip text changes; the list stays filled.
        if (!packages.enabled) {
            activity.binding.tip.text = activity.getString(R.string.pay_disabled)
        }
    }
}
