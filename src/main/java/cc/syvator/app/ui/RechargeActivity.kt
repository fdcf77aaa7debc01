/*
 * Shows the recharge screen with two product lists, vipList and cionList. onCreate shows the
 * loading view and starts RechargeLoader once. onResume starts UserInfoLoader on every return to
 * the foreground, so user data is reloaded each time. A tapped PayItem leads to a pay-method
 * dialog whose choice goes to PayMethodClickListener. The loading flag blocks new dialogs while it
 * is true.
 */
package cc.syvator.app.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.PayMethodClickListener
import app.ui.handlers.RechargeLoader
import app.ui.handlers.UserInfoLoader
import cc.syvator.app.data.PayItem
import cc.syvator.app.databinding.ActivityRechargeBinding
import app.ui.handlers.ActivityClickListener
import kotlinx.coroutines.launch

class RechargeActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun showToast(activity: RechargeActivity, s: String) {
            // This static helper takes the activity explicitly, so handler classes outside it can
            // show messages.
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
        }
    }

    lateinit var binding: ActivityRechargeBinding
    /**
     * onPayItemClick checks this flag. Nothing in this class sets it.
     */
    internal var loading = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 8))
        binding.vipList.layoutManager = LinearLayoutManager(this)
        binding.cionList.layoutManager = LinearLayoutManager(this)
        // The loading view is shown before the loader is launched. Hiding it is not done here.
        binding.loading.visibility = View.VISIBLE
        lifecycleScope.launch { RechargeLoader(this@RechargeActivity).load() }
    }

    override fun onResume() {
        super.onResume()
        // This runs after onCreate as well, so on the first start RechargeLoader and
        // UserInfoLoader run side by side.
        lifecycleScope.launch { UserInfoLoader(this@RechargeActivity).load() }
    }

    // Asks for the pay method (0 支付宝, 1 微信); a tap while an order is being created is ignored.
    fun onPayItemClick(item: PayItem) {
        if (loading) return
        AlertDialog.Builder(this).setItems(arrayOf("支付宝", "微信"), PayMethodClickListener(this, item)).show()
    }
}
