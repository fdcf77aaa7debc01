/*
 * Handles a choice in the pay-method dialog by creating a VIP order and opening its pay URL. The
 * flow marks the activity as loading and shows the spinner, then runs BuyVipTask on the IO
 * dispatcher. It then returns to the activity's lifecycle scope and ends with a single toast for
 * the outcome: no response, an error code, a missing URL, a failure to open the URL, or success.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.syvator.app.R
import cc.syvator.app.data.ApiResp
import cc.syvator.app.data.PayItem
import cc.syvator.app.ui.RechargeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Choose pay method (0 = 支付宝, 1 = 微信), then create order and open pay URL.
 */
class PayMethodClickListener(
    private val activity: RechargeActivity,
    private val item: PayItem,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only index 0 selects alipay; every other index selects wxpay.
        val payType = if (which == 0) "alipay" else "wxpay"
        activity.loading = true
        activity.binding.loading.visibility = View.VISIBLE

        activity.lifecycleScope.launch {
            val resp: ApiResp<*>? = withContext(Dispatchers.IO, task(BuyVipTask(item, payType, null)))
            // The loading state is cleared before any result check, so every return path below
            // leaves the spinner hidden.
            activity.binding.loading.visibility = View.GONE
            activity.loading = false

            if (resp == null) {
                RechargeActivity.showToast(activity, activity.getString(R.string.order_create_failed))
                return@launch
            }

            if (resp.code != 0) {
                val msg = resp.msg
                // A non-blank server message is preferred; otherwise the generic buy_fail text is
                // shown.
                RechargeActivity.showToast(activity, if (!msg.isNullOrBlank()) msg else activity.getString(R.string.buy_fail))
                return@launch
            }

            val url = resp.url
            if (!url.isNullOrBlank()) {
                try {
                    // The buy_success toast only appears once startActivity has returned. Any
                    // throwable from starting the view intent shows open_pay_failed instead.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    RechargeActivity.showToast(activity, activity.getString(R.string.buy_success))
                } catch (ignored: Throwable) {
                    RechargeActivity.showToast(activity, activity.getString(R.string.open_pay_failed))
                }
            } else {
                RechargeActivity.showToast(activity, activity.getString(R.string.pay_url_missing))
            }
        }
    }

    private val type = "vip"
}
