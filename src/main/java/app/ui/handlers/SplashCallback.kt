/*
 * Runs one of two splash actions by mode: 0 drops every pending message on the activity's handler
 * and hides the placeholder, and any other mode calls proceed.
 */
package app.ui.handlers

import android.view.View
import cc.syvator.app.ui.SplashActivity

class SplashCallback(private val activity: SplashActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                activity.handler.removeCallbacksAndMessages(null)
                activity.binding.placeholder.visibility = View.GONE
            }
            else -> activity.proceed()
        }
    }
}
