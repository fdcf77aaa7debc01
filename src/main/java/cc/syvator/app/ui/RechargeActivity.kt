package cc.syvator.app.ui

import coroutines.CoroutineBuilders
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.RechargeLoader
import app.ui.handlers.UserInfoLoader
import cc.syvator.app.databinding.ActivityRechargeBinding
import com.beizi.fusion.asnp.adn.ad.widget.activity.a_2

class RechargeActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun showToast(activity: RechargeActivity, s: String) {
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
        }
    }

    lateinit var binding: ActivityRechargeBinding
    internal var loading = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(a_2(this, 8))
        binding.vipList.layoutManager = LinearLayoutManager(this)
        binding.cionList.layoutManager = LinearLayoutManager(this)
        // The indicator is shown before the load starts.
        binding.loading.visibility = View.VISIBLE
        CoroutineBuilders.launch(lifecycleScope, null, RechargeLoader(this, null), 3)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so user info is
        // fetched again each time the screen returns.
        CoroutineBuilders.launch(lifecycleScope, null, UserInfoLoader(this, null), 3)
    }
}
