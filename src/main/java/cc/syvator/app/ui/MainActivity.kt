/*
 * Hosts the bottom-navigation shell and the app-update prompt. Item selection goes to
 * TimestampCallback, and setting the default item after the listener is registered lets that
 * listener see the initial tab. pageCache and lastTab are public state for other code. Startup
 * work runs in MainStartupTask on the lifecycle scope.
 */
package cc.syvator.app.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cc.syvator.app.R
import cc.syvator.app.data.AppUpdate
import cc.syvator.app.databinding.ActivityMainBinding
import app.ui.handlers.MainStartupTask
import app.ui.handlers.UpdateDialogClickListener
import kotlinx.coroutines.launch
import listeners.TimestampCallback

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    var lastTab: Int? = null

    /**
     * A LinkedHashMap keeps the cached fragments in insertion order, keyed by Int.
     */
    val pageCache = LinkedHashMap<Int, Fragment>()

    fun showUpdateDialog(update: AppUpdate) {
        // Returns early when there is no update or the activity is finishing or destroyed, so no
        // dialog is built for a closing window.
        if (!update.hasUpdate || isFinishing || isDestroyed) return
        val min = update.minVersionCode
        // 最低版本号高于 14 时也强制更新
        val forceUpdate = update.force || min > 14
        val message = buildString {
            append("最新版本 ${update.version}")
            if (!update.log.isBlank()) append("\n\n${update.log}")
            if (forceUpdate) append("\n\n此版本为必须更新，否则无法继续使用。")
        }
        val builder = AlertDialog.Builder(this)
            .setTitle(update.title.ifBlank { getString(R.string.update_title) })
            .setMessage(message)
            .setCancelable(!forceUpdate)
            .setPositiveButton(R.string.update_start, UpdateDialogClickListener(this, update, forceUpdate))
        // A forced dialog cannot be cancelled and has no later button, which leaves only the
        // positive action.
        if (!forceUpdate) builder.setNegativeButton(R.string.update_later, null)
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.bottomNav.setOnItemSelectedListener(TimestampCallback(this))

        // 默认显示漫画页
        binding.bottomNav.selectedItemId = R.id.nav_comic

        // 启动后台任务
        lifecycleScope.launch { MainStartupTask(this@MainActivity).run() }
    }
}
