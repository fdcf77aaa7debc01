package app.ui.handlers

import android.view.View
import cc.syvator.app.ui.RegisterActivity

/**
 * Register submit (0) or close the screen (any other type).
 */
class RegisterClickListener(
    private val activity: RegisterActivity,
    private val type: Int,
) : View.OnClickListener {
    /**
     * One class serves both buttons, chosen by the type given at construction.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> activity.attemptRegister()
            else -> activity.finish()
        }
    }
}
