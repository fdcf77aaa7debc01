/*
 * Shows the splash layout, then starts a main-thread timer and a load coroutine side by side.
 * proceed() is the single exit, guarded by a flag, so however many paths reach it only one
 * MainActivity is started.
 */
package cc.syvator.app.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.dispatch.DispatchRunnable
import app.ui.handlers.splashLoadCoroutine
import cc.syvator.app.data.InviteBinder
import cc.syvator.app.databinding.ActivitySplashBinding
import kotlinx.coroutines.launch

/** Launcher: loads bootstrap and config, shows the splash ad if any, then opens MainActivity. */
class SplashActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Read and written only in proceed; a recreated activity starts with it false again.
     */
    private var proceeded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater); setContentView(binding.root)
        // Opens MainActivity if neither the ad nor the load has done so by then.
        handler.postDelayed(DispatchRunnable(this, 11), 8000)
        InviteBinder.captureFromClipboard(this)
        // lifecycleScope cancels this coroutine when the activity is destroyed, so a load still
        // running after finish() does not outlive it.
        lifecycleScope.launch { splashLoadCoroutine(this@SplashActivity) }
    }

    /** Opens MainActivity and closes the splash; only the first call does anything. */
    fun proceed() {
        if (proceeded) return
        proceeded = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
