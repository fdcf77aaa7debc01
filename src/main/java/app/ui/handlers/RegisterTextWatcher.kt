/*
 * Clears the error on one input layout once its text changes. The type selects the layout: 0 is
 * user, 1 is email, 2 is password, and any other value is the second password.
 */
package app.ui.handlers

import android.text.Editable
import android.text.TextWatcher
import cc.syvator.app.ui.RegisterActivity

class RegisterTextWatcher(
    private val activity: RegisterActivity,
    private val type: Int,
) : TextWatcher {
    /**
     * Every type does nothing here and in onTextChanged; only afterTextChanged acts.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (type) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> activity.binding.userLayout.error = null
            1 -> activity.binding.emailLayout.error = null
            2 -> activity.binding.passLayout.error = null
            else -> activity.binding.pass2Layout.error = null
        }
    }
}
