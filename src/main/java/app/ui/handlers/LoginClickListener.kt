/*
 * Dispatches the login screen's buttons by kind: 0 closes it, 1 starts the login attempt, 2 opens
 * registration, and any other value opens the forgotten-password page.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.RegisterActivity

class LoginClickListener(private val activity: LoginActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.attemptLogin()
            }
            2 -> {
                val intent = Intent(activity, RegisterActivity::class.java)
                // Registration starts through the activity's result launcher, so its outcome is
                // delivered back to LoginActivity.
                activity.registerLauncher.launch(intent)
            }
            else -> {
                activity.openLink("/user/forget")
            }
        }
    }
}
